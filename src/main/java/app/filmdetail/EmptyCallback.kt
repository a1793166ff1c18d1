/*
 * A shared no-argument function that does nothing, for callers needing a callback.
 */
package app.filmdetail

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
