/*
 * Click handler that passes a series entry and its view holder to the presenter's onSeriesClick
 * callback.
 */
package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList;
import androidx.leanback.widget.Presenter;

public final class SeriesClickListener implements android.view.View.OnClickListener {
    public final SeriesPresenter owner;
    public final SeriesList series;
    public final Presenter.ViewHolder viewHolder;

    public SeriesClickListener(SeriesPresenter owner, SeriesList series, Presenter.ViewHolder viewHolder) {
        this.owner = owner;
        this.series = series;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        SeriesPresenter owner = this.owner;
        SeriesList series = this.series;
        // Both arguments were captured when the listener was made, so the callback gets the bound
        // series and holder, not the clicked view.
        owner.onSeriesClick.invoke(series, viewHolder);
    }
}
