/*
 * Click listener that calls onNextClicked on the held PlayerFragment; the clicked view is ignored,
 * and a null fragment throws on click.
 */
package app.player;

import android.view.View;

public final class ExitClickListener implements android.view.View.OnClickListener {
    public final PlayerFragment fragment;

    public ExitClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");
        receiver.onNextClicked();
    }
}
