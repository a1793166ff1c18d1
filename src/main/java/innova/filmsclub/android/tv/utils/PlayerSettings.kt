/*
 * Keeps the default playback quality in Kotpref shared preferences and checks whether a rent date
 * is in the past.
 */
package innova.filmsclub.android.tv.utils

import app.subscription.VideoQuality as PlayQuality
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.enumpref.EnumValuePref as a
import java.util.Date

object PlayerSettings: KotprefModel() {
    /**
     * Reads Q_AUTO until a value has been written.
     */
    var defaultPlayQuality: PlayQuality by a(
        PlayQuality::class, PlayQuality.Q_AUTO, null, false
    )

    /**
     * A rent that ended before now has expired.
     */
    fun isRentExpired(date: Date): Boolean = date.time < System.currentTimeMillis()
}
