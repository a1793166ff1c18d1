package app.films.ui;

import app.data.realm.ViewUtils;
import m.a.r.d;
import p.m.c.j_2;

/**
 * Page-load error handler: logs the throwable's text and changes no loading or empty flags.
 */
public final class LoadErrorConsumer implements d {
    public final FilmsViewModel owner;

    public LoadErrorConsumer(FilmsViewModel filmsViewModel) {
        this.owner = filmsViewModel;
    }

    @Override
    public final void d(Object obj) {
        FilmsViewModel this$0 = this.owner;
        Throwable th = (Throwable) obj;
        j_2.e(this$0, "this$0");
        ViewUtils.debug(this$0, th.toString());
    }
}
