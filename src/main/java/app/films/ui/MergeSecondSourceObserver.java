package app.films.ui;

import j.p.b0;
import p.m.b.a;
import p.m.c.j_2;
import p.m.c.s_2;

/**
 * Records that the second source has emitted, then runs the merge step.
 */
public final class MergeSecondSourceObserver implements b0 {
    public final a $mergeF;
    public final s_2 $source2emitted;

    public MergeSecondSourceObserver(s_2 flagRef, a function0) {
        this.$source2emitted = flagRef;
        this.$mergeF = function0;
    }

    @Override
    public final void a(Object obj) {
        s_2 flagRef = this.$source2emitted;
        a mergeF = this.$mergeF;
        j_2.e(flagRef, "$source2emitted");
        j_2.e(mergeF, "$mergeF");
        // The flag is set before the merge runs, so that run already sees this source as emitted.
        flagRef.g = true;
        mergeF.e();
    }
}
