package app.subscription

/**
 * Time left, split into days, hours and minutes.
 */
data class ExtraTime(val days: Long, val hours: Long, val minutes: Long)
