/*
 * Runs a subscription check when the detail fragment was opened with the "with player" argument
 * set to true, and does nothing otherwise. If access is allowed, FilmDetailCallback runs; if it is
 * refused, ShowLimitationsCallback runs.
 */
package app.filmdetail

class AutoPlayReference(private val fragment: FilmDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.apply {
            if (requireArguments().getBoolean("with player", false)) {
                viewModel.checkSubscription(
                    FilmDetailCallback(this), ShowLimitationsCallback, EmptyCallback
                )
            }
        }
    }
}
