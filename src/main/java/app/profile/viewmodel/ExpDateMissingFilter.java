package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse;

public final class ExpDateMissingFilter implements m.a.r.g {
    public static final ExpDateMissingFilter INSTANCE = new ExpDateMissingFilter();

    /**
     * Passes a response only when getExpDate() returns null; responses with a date are dropped.
     */
    @Override
    public final boolean d(Object obj) {
        ExpDateResponse response = (ExpDateResponse) obj;
        return response.getExpDate() == null;
    }
}
