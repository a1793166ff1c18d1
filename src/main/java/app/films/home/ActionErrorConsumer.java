/*
 * Turns a stream error into a call of the wrapped action with null, so the callback also runs on
 * failure and must accept a null FilmWatching.
 */
package app.films.home;

import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionErrorConsumer implements Consumer {
    public final Function1<? super FilmWatching, Unit> action;

    public ActionErrorConsumer(Function1<? super FilmWatching, Unit> action) {
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        // The error itself is dropped, so the callback cannot tell why it received null.
        Throwable error = (Throwable) o;
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke(null);
    }
}
