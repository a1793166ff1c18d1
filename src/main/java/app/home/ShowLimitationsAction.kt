/*
 * Runs the given limitations callback, then refreshes the fragment.
 */
package app.home

internal class ShowLimitationsAction(
    private val fragment: CollectionsFragment
) : Function1<() -> Unit, Unit> {
    override fun invoke(showLimitations: () -> Unit) {
        showLimitations()
        fragment.refresh()
    }
}
