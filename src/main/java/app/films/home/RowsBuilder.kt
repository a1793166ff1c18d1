/*
 * Rebuilds the whole home screen row list from one GeneralData value each time it is invoked. It
 * clears fragment.rowsAdapter, then adds a banner row without a header, the row backed by
 * fragment.filmsAdapter, and the novelty, collection, popular, watching-now and genre-list rows.
 * After those come up to ten genre rows with more collection chunks between them. Presenters come
 * from the fragment, and ClassPresenterSelector picks one per item class, so a row's closing card
 * can be drawn differently from the items before it.
 */
package app.films.home

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.LifecycleOwner
import app.collections.CollectionRow
import app.data.realm.ViewUtils
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import innova.filmsclub.android.tv.network.backmodels.base.ShortTorrent

class RowsBuilder(private val owner: LifecycleOwner, val fragment: MainFragment) : Function1<HomeViewModel.GeneralData?, Unit> {

    override fun invoke(data: HomeViewModel.GeneralData?) {
        ViewUtils.logDebug(owner, "${data?.collections?.size} ${data?.genres?.size}")
        val newOnes = data?.general
        val genres = data?.genres
        // In genre rows, ShortTorrent cards use filterGenres and the closing GenreView card uses
        // popularFilterRow.
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(ShortTorrent::class.java, fragment.filterGenres)
            addClassPresenter(GenreView::class.java, fragment.popularFilterRow)
        }
        // The three selectors below differ only in which presenters draw the films and the closing
        // FilterByType card.
        val watchingFilter = ClassPresenterSelector().apply {
            addClassPresenter(FilmsAllV21Serializer::class.java, fragment.filterNew)
            addClassPresenter(FilterByType::class.java, fragment.watchingFilterRow)
        }
        val filmsFilter = ClassPresenterSelector().apply {
            addClassPresenter(FilmsAllV21Serializer::class.java, fragment.filterNew)
            addClassPresenter(FilterByType::class.java, fragment.genresFilterRow)
        }
        val popularFilter = ClassPresenterSelector().apply {
            addClassPresenter(FilmsAllV21Serializer::class.java, fragment.filterPopular)
            addClassPresenter(FilterByType::class.java, fragment.watchingFilterRow)
        }
        // Clearing first means a repeated invocation replaces the rows instead of adding a second
        // set.
        fragment.rowsAdapter.clear()
        val rs = fragment.rowsAdapter
        run {
            val rp = ArrayObjectAdapter(fragment.recentFilterRow)
            rp.addAll(0, newOnes?.bannerSlider)
            CollectionRow(
                null,
                rp
            ).apply { rs.add(this) }
        }
        run {
            // The fragment's own filmsAdapter is passed rather than a new adapter, so its contents
            // outlive the clear above; RowLoadMoreListener measures that adapter when the row with
            // id 1 is selected.
            CollectionRow(
                1,
                HeaderItem(-1, fragment.getString(R.string.i_watch)),
                fragment.filmsAdapter
            ).apply { rs.add(this) }
        }
        run {
            CollectionRow(
                HeaderItem(-1, fragment.getString(R.string.serial_novelties)),
                ArrayObjectAdapter(watchingFilter).apply {
                    addAll(0, newOnes?.premiereWeek)
                    // A FilterByType card closes the row after the novelties.
                    add(FilterByType(0, "Сериалы", true))
                }
            ).apply { rs.add(this) }
        }
        run {
            CollectionRow(
                HeaderItem(-1, fragment.getString(R.string.film_novelties)),
                ArrayObjectAdapter(filmsFilter).apply {
                    addAll(0, newOnes?.premiereWeekFilms)
                    add(FilterByType(0, "Фильмы", true))
                }
            ).apply { rs.add(this) }
        }
        // Collections are shown in groups of 10, spread between the genre rows
        val colSplit = data?.collections?.let { ViewUtils.splitIntoChunks(10, it) }
        // The first chunk sits above the popular row; the later chunks are placed by the loop
        // below.
        run {
            CollectionRow(
                HeaderItem(-1, "Подборки"),
                ArrayObjectAdapter(fragment.collectionsPresenter).apply {
                    addAll(0, colSplit?.get(0))
                }
            ).apply { rs.add(this) }
        }
        run {
            CollectionRow(
                HeaderItem(-1, "Популярные сериалы"),
                ArrayObjectAdapter(popularFilter).apply {
                    addAll(0, newOnes?.popular)
                    add(FilterByType(1, "popularity", false))
                }
            ).apply { rs.add(this) }
        }
        run {
            CollectionRow(
                HeaderItem(-1, "Сейчас смотрят"),
                ArrayObjectAdapter(fragment.filterWatchingNow).apply {
                    addAll(0, newOnes?.watchingNow)
                }
            ).apply { rs.add(this) }
        }
        run {
            CollectionRow(
                HeaderItem(-1, "Жанры"),
                ArrayObjectAdapter(fragment.newFilterRow).apply {
                    // Copies are separate objects, so setting visualName on the genres in the loop
                    // below leaves the cards in this row unchanged.
                    addAll(0, genres?.map { it.copy() })
                    add(GenreView(0, "Все сериалы", "", "", emptyList(), null))
                }
            ).apply { rs.add(this) }
        }
        // Each pass adds the genres at 2i and 2i+1, then collection chunk i+1, so at most ten
        // genre rows and five more chunks appear. Example: with 5 genres and 3 chunks, pass 0 adds
        // genres 0 and 1 then chunk 1, pass 1 adds genres 2 and 3 then chunk 2, pass 2 adds genre
        // 4 only, and passes 3 and 4 add nothing.
        for (i in 0 until 5) {
            if (genres != null) {
                // An even-indexed genre with no torrents gets no row.
                genres.getOrNull(i * 2)?.let { genre ->
                    if (genre.torrent.isNotEmpty())
                        CollectionRow(
                            HeaderItem(-1, genre.name),
                            ArrayObjectAdapter(presenterSelector).apply {
                                // This changes the genre object itself, which is then appended as
                                // the row's last card and drawn by popularFilterRow.
                                genre.visualName = "Смотреть все"
                                addAll(0, genre.torrent)
                                add(genre)
                            }
                        ).apply { rs.add(this) }
                }
                genres.getOrNull(i * 2 + 1)?.let { genre ->
                        CollectionRow(
                            HeaderItem(-1, genre.name),
                            ArrayObjectAdapter(presenterSelector).apply {
                                genre.visualName = "Смотреть все"
                                addAll(0, genre.torrent)
                                add(genre)
                            }
                        ).apply { rs.add(this) }
                }
            }
            // This runs even when genres is null, so the collection chunks still follow one
            // another.
            colSplit?.getOrNull(i + 1)?.let { collection ->
                    CollectionRow(
                        HeaderItem(-1, "Подборки"),
                        ArrayObjectAdapter(fragment.collectionsPresenter).apply {
                            addAll(0, collection)
                        }
                    ).apply { rs.add(this) }
            }
        }
    }

}
