package app.films.home

/*
 * Shows the limitations and then hides the loading indicator.
 */
class LimitationsResultHandler(
    private val fragment: MainFragment
) : (() -> Unit) -> Unit {
    override fun invoke(showLimitations: () -> Unit) {
        // Loading stays visible until the limitations callback returns.
        showLimitations()
        fragment.hideLoading()
    }
}
