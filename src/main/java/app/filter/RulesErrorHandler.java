/*
 * Stateless RxJava consumer for the rules screen, shared through one static instance. It accepts a
 * Throwable and takes no action on it.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.RulesActivity;

import io.reactivex.functions.Consumer;

public final class RulesErrorHandler implements Consumer {
    public static final RulesErrorHandler INSTANCE = new RulesErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int noFlags = RulesActivity.NO_FLAGS;
    }
}
