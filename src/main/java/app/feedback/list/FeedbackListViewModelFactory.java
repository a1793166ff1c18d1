/*
 * Injection provider that builds a new FeedbackViewModel on every get call, taking the Api from
 * the wrapped provider each time.
 */
package app.feedback.list;

import innova.filmsclub.android.tv.network.Api;
import javax.inject.Provider;

public final class FeedbackListViewModelFactory implements Provider {
    public final Provider<Api> apiProvider;

    public FeedbackListViewModelFactory(Provider<Api> provider) {
        this.apiProvider = provider;
    }

    @Override
    public Object get() {
        return new FeedbackViewModel(this.apiProvider.get());
    }
}
