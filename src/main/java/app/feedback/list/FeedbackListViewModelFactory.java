package app.feedback.list;

import innova.filmsclub.android.tv.network.Api;

public final class FeedbackListViewModelFactory implements n.a.a {
    public final n.a.a<Api> apiProvider;

    public FeedbackListViewModelFactory(n.a.a<Api> provider) {
        this.apiProvider = provider;
    }

    /**
     * Each call builds a new FeedbackViewModel from the current Api.
     */
    @Override // n.a.a
    public Object get() {
        return new FeedbackViewModel(this.apiProvider.get());
    }
}
