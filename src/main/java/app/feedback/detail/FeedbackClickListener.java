/*
 * Click handler bound to one feedback item of a FeedbackPresenter; on click it passes that
 * feedback's integer id to the presenter's click callback.
 */
package app.feedback.detail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.Feedback;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final Feedback $trueItem;
    public final FeedbackPresenter this$0;

    public FeedbackClickListener(FeedbackPresenter feedbackPresenter, Feedback feedback) {
        this.this$0 = feedbackPresenter;
        this.$trueItem = feedback;
    }

    @Override
    public final void onClick(View v) {
        FeedbackPresenter this$0 = this.this$0;
        Feedback feedback = this.$trueItem;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(feedback, "$trueItem");
        // Both the id and the callback are read at click time, not captured when the listener is
        // built.
        this$0.getClick().invoke(Integer.valueOf(feedback.getId()));
    }
}
