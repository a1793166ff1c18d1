/*
 * Pairs each content type's request key with its on-screen label.
 */
package app.films.ui

enum class FilterType(
    val key: String,
    val label: String
) {
    FILM("film", "Фильмы"),
    SERIAL("serial", "Сериалы"),
    ALL("all", "Все"),
}
