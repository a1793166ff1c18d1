/*
 * Refreshes the fragment and then clears the view model's retryDisposables.
 */
package app.home

internal class ResetStreamsAction(
    private val fragment: CollectionsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.refresh()
        fragment.viewModel.retryDisposables.clear()
    }
}
