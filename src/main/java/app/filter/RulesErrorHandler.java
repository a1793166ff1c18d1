package app.filter;

import innova.filmsclub.android.tv.ui.activity.RulesActivity;

import m.a.r.d;

/**
 * Stateless error callback shared through a single instance.
 */
public final class RulesErrorHandler implements d {
    public static final RulesErrorHandler INSTANCE = new RulesErrorHandler();

    @Override
    public final void d(Object obj) {
        // Only a Throwable is accepted; other types fail the cast.
        Throwable throwable = (Throwable) obj;
        int noFlags = RulesActivity.NO_FLAGS;
    }
}
