/*
 * Rx error consumer that drops the Throwable and calls the stored action with null. The callback
 * therefore gets null instead of a FilmWatching when the stream fails.
 */
package app.home;

import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackConsumer implements Consumer<Throwable> {
    public final Function1<? super FilmWatching, Unit> action;

    public ErrorCallbackConsumer(Function1<? super FilmWatching, Unit> action) {
        this.action = action;
    }

    @Override
    public final void accept(Throwable ignored) {

        Function1<? super FilmWatching, Unit> action = this.action;

        Intrinsics.checkNotNullParameter(action, "$action");

        action.invoke(null);
    }
}
