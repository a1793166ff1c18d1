/*
 * Runs the given function directly, without stopping series loading first.
 */
package app.filmdetail

object ShowLimitationsCallback : (() -> Unit) -> Unit {
    override fun invoke(showLimitations: () -> Unit) {
        showLimitations.invoke()
    }
}
