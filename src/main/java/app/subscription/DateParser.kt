package app.subscription

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the server's dates (rent end `availableTo`): UTC, with or without milliseconds; its class
 * name tags the log of a date that failed to parse. Gives null for a missing or unreadable date.
 */
class DateParser {
    fun parse(value: String?): Date? {
        if (value == null) return null
        val locale = Locale("ru", "RU")
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(value)
        } catch (e: Exception) {
            e.message?.let { Log.e(DateParser::class.java.name, it) }
            val fallbackFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
            fallbackFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                fallbackFormat.parse(value)
            } catch (e: Exception) {
                e.message?.let { Log.e(DateParser::class.java.name, it) }
                null
            }
        }
    }
}
