/*
 * Handles an empty result page. It logs "ЗАПИСЕЙ = НЕТ" and posts true to both isLoading and
 * isEmpty of the owning FilmsViewModel; the page object itself is not read.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyListConsumer implements Consumer {
    public final FilmsViewModel owner;

    public EmptyListConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FilmsViewModel this$0 = this.owner;
        NextPrevList nextPrevList = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.debug(this$0, "ЗАПИСЕЙ = НЕТ");
        // isLoading receives true here just as in PageLoadedConsumer, so its observers see the
        // same value whether or not the page had results.
        this$0.isLoading().postValue(Boolean.TRUE);
        this$0.isEmpty().postValue(Boolean.TRUE);
    }
}
