/*
 * Forwards each FilmWatching value to the wrapped action. Unlike ApksConsumer, it checks only the
 * action for null, so a null value reaches the callback unchanged.
 */
package app.films.home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;

public final class WatchingActionConsumer implements Consumer {
    public final Function1<? super FilmWatching, Unit> action;

    public WatchingActionConsumer(Function1<? super FilmWatching, Unit> action) {
        this.action = action;
    }

    @Override
    public final void accept(Object o) {
        FilmWatching filmWatching = (FilmWatching) o;
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke(filmWatching);
    }
}
