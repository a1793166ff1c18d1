/*
 * Filter handler that ignores every click; placeholder genre blocks use it.
 */
package app.films.ui

import app.films.home.FilterByType

object NoOpFilterHandler : (FilterByType) -> Unit {
    override fun invoke(type: FilterByType) {
    }
}
