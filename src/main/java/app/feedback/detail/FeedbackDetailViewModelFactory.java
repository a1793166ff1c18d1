/*
 * Injection provider that builds a new ReviewsGridViewModel on every get call, taking the Api from
 * the wrapped provider each time.
 */
package app.feedback.detail;

import innova.filmsclub.android.tv.network.Api;
import javax.inject.Provider;

public final class FeedbackDetailViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;

    public FeedbackDetailViewModelFactory(Provider<Api> provider) {
        this.apiProvider = provider;
    }

    @Override
    public Object get() {
        return new ReviewsGridViewModel(this.apiProvider.get());
    }
}
