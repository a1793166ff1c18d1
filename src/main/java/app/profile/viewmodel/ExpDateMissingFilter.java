/*
 * Predicate shared through INSTANCE that passes an expiry-date response only when getExpDate()
 * returns null, so responses carrying a date are dropped.
 */
package app.profile.viewmodel;

import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse;

public final class ExpDateMissingFilter implements io.reactivex.functions.Predicate {
    public static final ExpDateMissingFilter INSTANCE = new ExpDateMissingFilter();

    @Override
    public final boolean test(Object obj) {
        ExpDateResponse response = (ExpDateResponse) obj;
        return response.getExpDate() == null;
    }
}
