package app.profile.viewmodel;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final p.m.b.a callback;

    public CallbackClickListener(p.m.b.a callback) {
        this.callback = callback;
    }

    /**
     * Ignores the clicked view; every click calls e() on the held callback.
     */
    @Override
    public final void onClick(View view) {
        this.callback.e();
    }
}
