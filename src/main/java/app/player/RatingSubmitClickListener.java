/*
 * Submits the chosen rating for the current film, then hides the rating group. The rating comes
 * from the view model's selectedSeason value and the film id from its player data. The request is
 * added to the view model's composite disposable, with RatingConsumer on success and
 * IgnoreErrorConsumer on error. Afterwards, loading shows only while the preroll has not changed,
 * and the controls dock appears when it has.
 */
package app.player;

import android.view.View;

import app.data.realm.ViewUtils;
import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.Api;
import innova.filmsclub.android.tv.network.backmodels.base.Rating;

public final class RatingSubmitClickListener implements android.view.View.OnClickListener {
    public final PlayerFragment fragment;

    public RatingSubmitClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerFragment receiver = this.fragment;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "this$0");

        PlayerViewModel viewModel = receiver.getViewModel();
        Number number = receiver.getViewModel().getSelectedSeason().getValue();
        // An unset value sends 0.
        int rating = (number == null ? Integer.valueOf(0) : number).intValue();
        Api.Companion companion = Api.Companion;
        SharedPlayerData playerData = viewModel.getPlayerData();
        Integer filmId;
        if (playerData == null) {
            filmId = null;
        } else {
            filmId = playerData.getFilmId();
        }
        // Missing player data or a null film id throws here, before any request is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNull(filmId);
        int filmIdValue = filmId;
        viewModel.getCompositeDisposable().add(companion.request(viewModel.getApi().userFilmRating(new Rating(filmIdValue, rating)))
                .subscribe(new RatingConsumer(viewModel), IgnoreErrorConsumer.INSTANCE));

        receiver.pendingTrackInit = false;

        ViewUtils.setVisible(receiver.getRatingGroup(), false);
        PlayerViewModel viewModel1 = receiver.getViewModel();
        viewModel1.getMutableIsLoading().postValue(!receiver.hasPrerollChanged());

        if (receiver.hasPrerollChanged()) receiver.showControlsDock();
    }
}
