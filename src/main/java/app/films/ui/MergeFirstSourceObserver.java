package app.films.ui;

import j.p.b0;
import p.m.b.a;
import p.m.c.j_2;
import p.m.c.s_2;

/**
 * Records that the first source has emitted, then runs the merge step.
 */
public final class MergeFirstSourceObserver implements b0 {
    public final a $mergeF;
    public final s_2 $source1emitted;

    public MergeFirstSourceObserver(s_2 flagRef, a function0) {
        this.$source1emitted = flagRef;
        this.$mergeF = function0;
    }

    @Override
    public final void a(Object obj) {
        s_2 flagRef = this.$source1emitted;
        a mergeF = this.$mergeF;
        j_2.e(flagRef, "$source1emitted");
        j_2.e(mergeF, "$mergeF");
        // The flag is set before the merge runs, so that run already sees this source as emitted.
        flagRef.g = true;
        mergeF.e();
    }
}
