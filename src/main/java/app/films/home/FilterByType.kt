/*
 * Value object holding a filter's type code, its value and a novelties flag.
 */
package app.films.home

data class FilterByType(val type: Int, val value: String, val novelties: Boolean)
