/*
 * Shared INSTANCE of a focus listener whose callback body is empty, so focus changes trigger
 * nothing.
 */
package app.collections;

import android.view.View;

public final class NoOpFocusChangeListener implements View.OnFocusChangeListener {
    public static final NoOpFocusChangeListener INSTANCE = new NoOpFocusChangeListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
