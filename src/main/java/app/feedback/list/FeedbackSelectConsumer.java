package app.feedback.list;

import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Feedback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedbackSelectConsumer implements io.reactivex.functions.Consumer {
    public final FeedbackViewModel $viewModel;

    public FeedbackSelectConsumer(FeedbackViewModel feedbackViewModel) {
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
            // Starts false, unlike the other consumers, but the branches below give the same
            // filter result.
            boolean matches = false;
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            Feedback feedback = (Feedback) next;
            // Filter 0 keeps liked feedback, filter 1 keeps the rest, any other keeps all.
            int ordinal = this$0.filter.ordinal();
            if (ordinal == 0) {
                matches = feedback.getLike();
            } else if (ordinal != 1 || !feedback.getLike()) {
                matches = true;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        this$0.feedbacks.addAll(arrayList);
        this$0.page++;
        // Look for the selected feedback among the loaded ones.
        Iterator<Feedback> iterator2 = this$0.feedbacks.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                obj = null;
                break;
            }
            // The parameter obj is reused to hold the search result. It ends as null when no
            // loaded feedback has selectedId.
            obj = iterator2.next();
            if (((Feedback) obj).getId() == this$0.selectedId) {
                break;
            }
        }
        Feedback feedback2 = (Feedback) obj;
        // If found, the feedback is shown, the buttons are updated, and the next page is
        // requested. Otherwise the search goes on with the next page, while there is one.
        if (feedback2 != null) {
            this$0.getDisplayReview().invoke(feedback2);
            this$0.updateButtonsState();
            this$0.loadNextPage();
            return;
        }
        if (nextPrevList.getNext() != null) {
            this$0.loadFirstPage();
        }
    }
}
