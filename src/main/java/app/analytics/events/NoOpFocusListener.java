/*
 * A single shared focus listener that ignores every focus change.
 */
package app.analytics.events;

import android.view.View;

public final class NoOpFocusListener implements View.OnFocusChangeListener {

    public static final NoOpFocusListener INSTANCE = new NoOpFocusListener();

    @Override
    public final void onFocusChange(View view, boolean z) {
    }
}
