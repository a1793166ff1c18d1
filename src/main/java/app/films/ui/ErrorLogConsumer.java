/*
 * Logs the toString of each received Throwable through ViewUtils.debug, passing the owning
 * FilmsViewModel. The error is not passed on or rethrown from here.
 */
package app.films.ui;

import app.data.realm.ViewUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer implements Consumer {
    public final FilmsViewModel owner;

    public ErrorLogConsumer(FilmsViewModel filmsViewModel) {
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
