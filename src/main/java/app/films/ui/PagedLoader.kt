/*
 * Hands out page Singles in order from pageFactory and refuses a new one until the last succeeds
 * or fails.
 */
package app.films.ui

import io.reactivex.Single

class PagedLoader<T> {

    @JvmField
    var pageFactory: ((Int) -> Single<T>?)? = null

    @JvmField
    var nextPage = 1
    @JvmField
    var loading = false

    /**
     * Returns null while loading or when there is no factory; with a factory, nextPage advances
     * even if it returns null.
     */
    fun load(): Single<T>? {
        if (loading) return null
        return pageFactory?.invoke(nextPage++)
            ?.also { loading = true }
            ?.doOnSuccess { loading = false }
            ?.doOnError { loading = false }
    }
}
