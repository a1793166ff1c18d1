/*
 * Publishes a loaded film detail, puts the real seasons row into root row 0 and shows one season's
 * episodes through SerialViewModel.bindSeries.
 */
package app.serial.detail

import app.collections.CollectionRow
import app.filmdetail.SeasonsPresenter
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import androidx.leanback.widget.HeaderItem
import io.reactivex.functions.Consumer as d

class FilmDetailConsumer(private val viewModel: SerialViewModel) : d<FilmDetail> {

    override fun accept(model: FilmDetail) {
        viewModel.filmDetailLive.postValue(model)
        val videoLists = model.list ?: return
        // Picks the season that matches the timeline, or else the first season. For example,
        // timeline season 5 among seasons 1 to 3 falls back to season 1. An empty or null list
        // returns early and leaves the placeholders in place.
        val selectedSeason = model.timeline?.season?.let { season ->
            videoLists.find { it.seasonNumber == season }
        } ?: videoLists.firstOrNull() ?: return
        viewModel.rootAdapter.replace(0, CollectionRow(0, HeaderItem(-1, "Сезоны и серии"), viewModel.seasonsAdapter))
        viewModel.seasonsAdapter.apply {
            clear()
            (getPresenter(selectedSeason) as SeasonsPresenter).selectedSeason = selectedSeason
            addAll(0, videoLists)
        }
        viewModel.bindSeries(selectedSeason, selectedSeason, model.timeline)
    }
}
