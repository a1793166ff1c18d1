package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse;

public final class ExpDateMapper implements io.reactivex.functions.Function {
    public final ApkViewModel viewModel;

    public ExpDateMapper(ApkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The response only triggers the call. Its content is ignored, and the result of
     * fetchSubscription() is returned instead.
     */
    @Override
    public final Object apply(Object obj) {
        ExpDateResponse response = (ExpDateResponse) obj;
        return this.viewModel.getCheckSubscriptionWrapper().getFullSubscriptionInfo2();
    }
}
