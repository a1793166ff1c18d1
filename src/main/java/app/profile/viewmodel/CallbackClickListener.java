package app.profile.viewmodel;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackClickListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    /**
     * Ignores the clicked view; every click calls the held callback.
     */
    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
