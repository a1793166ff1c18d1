/*
 * Handles one loaded page of feedback for ReviewsGridViewModel. It filters the page's results by
 * the view model's current filter and appends the remaining items to the end of the view model's
 * reviews adapter. It then clears the view model's stored disposable and advances its page
 * counter. Those two updates happen only once a page has actually been received.
 */
package app.feedback.detail;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Feedback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedbackRefreshConsumer implements io.reactivex.functions.Consumer {
    public final ReviewsGridViewModel $viewModel;

    public FeedbackRefreshConsumer(ReviewsGridViewModel reviewsGridViewModel) {
        this.$viewModel = reviewsGridViewModel;
    }

    @Override
    public final void accept(Object obj) {
        ReviewsGridViewModel this$0 = this.$viewModel;
        NextPrevList nextPrevList = (NextPrevList) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Iterable results = nextPrevList.getResults();
        ArrayList arrayList = new ArrayList();
        Iterator iterator = results.iterator();
        while (true) {
            boolean matches = true;
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            Feedback feedback = (Feedback) next;
            // Filter 0 keeps liked feedback, filter 1 keeps the rest, any other keeps all.
            int ordinal = this$0.filter.ordinal();
            // Example: with filter ordinal 1 and a page whose like flags are true, false, false,
            // the first item is dropped and two are appended.
            if (ordinal == 0) {
                matches = feedback.getLike();
            } else if (ordinal == 1 && feedback.getLike()) {
                matches = false;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        androidx.leanback.widget.ArrayObjectAdapter adapter = this$0.getReviewsBridge();
        // Inserting at the current size places the new rows after the existing ones, so earlier
        // pages stay in place; an empty filtered list adds nothing, but the page still advances.
        adapter.addAll(adapter.size(), arrayList);
        this$0.disposable = null;
        this$0.page++;
    }
}
