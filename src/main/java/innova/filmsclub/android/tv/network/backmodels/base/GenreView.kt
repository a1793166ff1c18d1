package innova.filmsclub.android.tv.network.backmodels.base

/**
 * A genre with the first of its films is the same shape as a season's view.
 */
typealias GenreView = SeasonView
