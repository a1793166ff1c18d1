package app.filter;

import innova.filmsclub.android.tv.ui.activity.TariffsActivity;

import m.a.r.d;

/**
 * Stateless error callback shared through a single instance.
 */
public final class TariffsErrorHandler implements d {
    public static final TariffsErrorHandler INSTANCE = new TariffsErrorHandler();

    @Override
    public final void d(Object obj) {
        // Only a Throwable is accepted; other types fail the cast.
        Throwable throwable = (Throwable) obj;
        int defaultIndex = TariffsActivity.defaultIndex;
    }
}
