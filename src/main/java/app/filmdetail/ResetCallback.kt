/*
 * Exposes the fragment's stopSeriesLoading as a no-argument callback function.
 */
package app.filmdetail

class ResetCallback(
    private val fragment: FilmDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.stopSeriesLoading()
    }

}
