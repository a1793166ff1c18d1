/*
 * Observer for the first of two sources. On each change it sets the shared flag recording that
 * source one has emitted, then calls the shared merge function.
 */
package app.films.ui;

import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MergeFirstSourceObserver implements Observer {
    public final Function0<Unit> $mergeF;
    public final Ref.BooleanRef $source1emitted;

    public MergeFirstSourceObserver(Ref.BooleanRef flagRef, Function0<Unit> function0) {
        this.$source1emitted = flagRef;
        this.$mergeF = function0;
    }

    @Override
    public final void onChanged(Object obj) {
        Ref.BooleanRef flagRef = this.$source1emitted;
        Function0<Unit> mergeF = this.$mergeF;
        Intrinsics.checkNotNullParameter(flagRef, "$source1emitted");
        Intrinsics.checkNotNullParameter(mergeF, "$mergeF");
        // The flag is set before the call so that the merge function already sees this source as
        // emitted when it runs.
        flagRef.element = true;
        mergeF.invoke();
    }
}
