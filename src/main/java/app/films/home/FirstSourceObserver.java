/*
 * LiveData observer that records that its source has emitted by setting a BooleanRef to true, then
 * runs the merge function. The emitted value itself is not passed on. The flag is set first, so
 * anything mergeAction reads from it already sees this source as emitted.
 */
package app.films.home;

import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FirstSourceObserver implements Observer {
    public final Ref.BooleanRef sourceEmitted;
    public final Function0<Unit> mergeAction;

    public FirstSourceObserver(Ref.BooleanRef sourceEmitted, Function0<Unit> mergeAction) {
        this.sourceEmitted = sourceEmitted;
        this.mergeAction = mergeAction;
    }

    @Override
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter(sourceEmitted, "$source1emitted");
        Intrinsics.checkNotNullParameter(mergeAction, "$mergeF");
        sourceEmitted.element = true;
        mergeAction.invoke();
    }
}
