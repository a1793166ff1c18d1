/*
 * Logs each load error's toString through ViewUtils.debug, passing the owning FilmsViewModel.
 * LoadMoreListener uses it as the error handler for next-page loads, so those failures only reach
 * the log.
 */
package app.films.ui;

import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorConsumer implements Consumer {
    public final FilmsViewModel owner;

    public LoadErrorConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FilmsViewModel this$0 = this.owner;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.debug(this$0, th.toString());
    }
}
