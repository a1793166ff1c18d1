/*
 * Forwards each Apks value from a stream to the wrapped action after checking that neither the
 * action nor the value is null.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.base.Apks;

public final class ApksConsumer implements Consumer {
    public final Function1<? super Apks, Unit> action;

    public ApksConsumer(Function1<? super Apks, Unit> action) {
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        Apks apks = (Apks) o;
        Intrinsics.checkNotNullParameter(action, "$action");
        // A null value throws here instead of reaching the callback.
        Intrinsics.checkNotNullExpressionValue(apks, "it");
        action.invoke(apks);
    }
}
