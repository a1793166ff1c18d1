/*
 * Focus-change listener that ignores every event; it holds no state, so one shared instance serves
 * all views.
 */
package app.tv.listeners;

import android.view.View;

public final class NoOpFocusListener implements View.OnFocusChangeListener {
    public final static NoOpFocusListener instance = new NoOpFocusListener();

    @Override
    public final void onFocusChange(View view, boolean b) {
    }

}
