/*
 * Stops the fragment's series loading first, then runs the supplied limitations function.
 */
package app.filmdetail

class LimitationsResetCallback(private val fragment: FilmDetailFragment) :
    (() -> Unit) -> Unit {
    override fun invoke(showLimitations: () -> Unit) {
        fragment.stopSeriesLoading()
        showLimitations.invoke()
    }

}
