package app.feedback.detail;

import android.view.View;

import p.m.c.j_2;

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
        j_2.e(this$0, "this$0");
        j_2.e(reviewGridButton, "$trueItem");
        // The captured ReviewGridButton, not the clicked view, is passed on, so the bound item
        // decides the result.
        this$0.onClick.c(reviewGridButton);
    }
}
