/*
 * Callback that, when invoked, only hides the fragment's loading indicator.
 */
package app.films.home

class RefreshAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
    }
}
