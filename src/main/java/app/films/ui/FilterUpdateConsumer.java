/*
 * Posts each received value, cast to MobileFilter, to the owning FilmsViewModel's filter LiveData
 * via postValue. A value of any other type fails the cast with ClassCastException.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FilterUpdateConsumer implements Consumer {
    public final FilmsViewModel owner;

    public FilterUpdateConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FilmsViewModel this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getFilterData().postValue((MobileFilter) obj);
    }
}
