/*
 * Click handler that passes a feedback entry's id to the review presenter's click callback.
 */
package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.Feedback;

public final class FeedbackClickListener implements android.view.View.OnClickListener {
    public final ReviewPresenter owner;
    public final Feedback feedback;

    public FeedbackClickListener(ReviewPresenter owner, Feedback feedback) {
        this.owner = owner;
        this.feedback = feedback;
    }

    @Override
    public final void onClick(View view) {
        ReviewPresenter owner = this.owner;
        Feedback feedback = this.feedback;
        // Only the id captured at construction is passed on; the clicked view is not used.
        owner.getClick().invoke(feedback.getId());
    }
}
