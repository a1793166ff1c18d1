package app.feedback.detail;

import innova.filmsclub.android.tv.network.Api;

public final class FeedbackDetailViewModelFactory implements n.a.a {
    public final n.a.a<Api> apiProvider;

    public FeedbackDetailViewModelFactory(n.a.a<Api> provider) {
        this.apiProvider = provider;
    }

    /**
     * Each call builds a new ReviewsGridViewModel from the current Api.
     */
    @Override // n.a.a
    public Object get() {
        return new ReviewsGridViewModel(this.apiProvider.get());
    }
}
