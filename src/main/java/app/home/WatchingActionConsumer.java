/*
 * Rx success consumer that hands each FilmWatching to the stored action. ErrorCallbackConsumer
 * takes an action of the same type and calls it with null when a stream fails.
 */
package app.home;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching;

public final class WatchingActionConsumer implements Consumer<FilmWatching> {
    public final Function1<? super FilmWatching, Unit> action;

    public WatchingActionConsumer(Function1<? super FilmWatching, Unit> action) {
        this.action = action;
    }

    @Override
    public final void accept(FilmWatching watching) {

        Function1<? super FilmWatching, Unit> action = this.action;

        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke(watching);
    }
}
