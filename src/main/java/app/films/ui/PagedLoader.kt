package app.films.ui

import io.reactivex.Single

class PagedLoader<T> {

    var pageFactory: ((Int) -> Single<T>?)? = null

    private var nextPage = 1
    private var loading = false

    /**
     * Returns null while a page is pending or when no factory is set. The page number advances on
     * every call that passes the guard.
     */
    fun load(): Single<T>? {
        if (loading) return null
        loading = true
        return pageFactory?.invoke(nextPage++)
            ?.doOnSuccess { loading = false }
            ?.doOnError { loading = false }
    }
}
