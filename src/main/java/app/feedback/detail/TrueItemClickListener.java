/*
 * Click handler bound to one ReviewGridButton of a ReviewGridButtonPresenter; on click it hands
 * the button object itself to the presenter's click callback.
 */
package app.feedback.detail;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TrueItemClickListener implements View.OnClickListener {
    public final ReviewGridButton $trueItem;
    public final ReviewGridButtonPresenter this$0;

    public TrueItemClickListener(ReviewGridButtonPresenter reviewGridButtonPresenter, ReviewGridButton reviewGridButton) {
        this.this$0 = reviewGridButtonPresenter;
        this.$trueItem = reviewGridButton;
    }

    @Override
    public final void onClick(View v) {
        ReviewGridButtonPresenter this$0 = this.this$0;
        ReviewGridButton reviewGridButton = this.$trueItem;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(reviewGridButton, "$trueItem");
        // The callback is fetched from the presenter on each click rather than captured at
        // construction, so whatever getClick returns at that moment is what runs.
        this$0.getClick().invoke(reviewGridButton);
    }
}
