/*
 * Stateless RxJava consumer, shared through one static instance, that receives a list result,
 * casts it to List and does nothing further with it.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class LaunchListCallback implements Consumer {
    public static final LaunchListCallback INSTANCE = new LaunchListCallback();

    @Override
    public final void accept(Object obj) {
        // A value that is not a List makes this cast throw ClassCastException inside the stream.
        List list = (List) obj;
        int defaultIndex = LaunchActivity.DEFAULT_INDEX;
    }
}
