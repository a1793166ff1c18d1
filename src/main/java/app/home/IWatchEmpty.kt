package app.home

/**
 * Пустой блок "Я смотрю"
 */
data class IWatchEmpty(
    val icon: Int,
    val title: CharSequence,
    val desc: CharSequence,
    val actionText: Int
)
