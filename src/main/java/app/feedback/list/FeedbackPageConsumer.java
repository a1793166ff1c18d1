/*
 * Handles one loaded page of feedback for FeedbackViewModel. The results are filtered by the view
 * model's current filter and the matches are added to its feedbacks collection. The page counter
 * is then advanced, and the button state is refreshed last so that it sees the enlarged collection
 * and the new page number.
 */
package app.feedback.list;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Feedback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedbackPageConsumer implements io.reactivex.functions.Consumer {
    public final FeedbackViewModel $viewModel;

    public FeedbackPageConsumer(FeedbackViewModel feedbackViewModel) {
        this.$viewModel = feedbackViewModel;
    }

    @Override
    public final void accept(Object obj) {
        FeedbackViewModel this$0 = this.$viewModel;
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
            // Example: with filter ordinal 0, only items whose getLike is true are kept, so a page
            // of four with two liked items adds two.
            if (ordinal == 0) {
                matches = feedback.getLike();
            } else if (ordinal == 1 && feedback.getLike()) {
                matches = false;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        // Even when every item is filtered out, this still runs, and the page counter and button
        // state are updated anyway.
        this$0.feedbacks.addAll(arrayList);
        this$0.page++;
        this$0.updateButtonsState();
    }
}
