/*
 * Stateless RxJava consumer, shared through one static instance, that receives a Throwable from a
 * main-activity stream and takes no action on it.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainErrorHandlerA implements Consumer {
    public static final MainErrorHandlerA INSTANCE = new MainErrorHandlerA();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
    }
}
