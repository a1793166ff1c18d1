package app.filmdetail;

import android.view.View;

import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList;

public final class SeriesClickListener implements android.view.View.OnClickListener {
    public final SeriesPresenter owner;
    public final SeriesList series;
    public final j.o.j.v0.a viewHolder;

    public SeriesClickListener(SeriesPresenter owner, SeriesList series, j.o.j.v0.a viewHolder) {
        this.owner = owner;
        this.series = series;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        SeriesPresenter owner = this.owner;
        SeriesList series = this.series;
        j.o.j.v0.a viewHolder = this.viewHolder;
        // Passes the series and the view holder captured when the listener was built to
        // onSeriesClick. The clicked view is not passed.
        owner.onSeriesClick.m(series, viewHolder);
    }
}
