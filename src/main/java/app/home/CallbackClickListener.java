/*
 * Click listener that forwards a click to the presenter's onWatchClick callback and does nothing
 * when that callback is null; the presenter field is checked on each click, and a null presenter
 * throws.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final IWatchPlaceholderPresenter presenter;

    public CallbackClickListener(IWatchPlaceholderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {

        IWatchPlaceholderPresenter presenter = this.presenter;

        Intrinsics.checkNotNullParameter(presenter, "this$0");

        Function0<Unit> onWatchClick = presenter.onWatchClick;

        if (onWatchClick != null) {
            onWatchClick.invoke();
        }
    }

}
