/*
 * Click handler for a NavButtonPresenter that invokes the presenter's no-argument click callback
 * and ignores the clicked view.
 */
package app.feedback.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements View.OnClickListener {
    public final NavButtonPresenter this$0;

    public ReloadClickListener(NavButtonPresenter navButtonPresenter) {
        this.this$0 = navButtonPresenter;
    }

    @Override
    public final void onClick(View v) {
        NavButtonPresenter this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The callback is looked up on every click, not stored at construction.
        this$0.getClick().invoke();
    }
}
