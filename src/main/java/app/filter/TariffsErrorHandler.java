/*
 * Stateless RxJava consumer for the tariffs screen, shared through one static instance. It accepts
 * a Throwable and takes no action on it.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.TariffsActivity;

import io.reactivex.functions.Consumer;

public final class TariffsErrorHandler implements Consumer {
    public static final TariffsErrorHandler INSTANCE = new TariffsErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultIndex = TariffsActivity.defaultIndex;
    }
}
