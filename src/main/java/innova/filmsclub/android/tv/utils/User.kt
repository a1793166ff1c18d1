/*
 * Stores the user's id and profile fields in Kotpref shared preferences. Until values are written,
 * pk reads -1 and the text fields read "unknown".
 */
package innova.filmsclub.android.tv.utils

import com.chibatching.kotpref.KotprefModel

object User : KotprefModel() {
    var pk: Int by intPref(-1, null, false)
    var username: String? by nullableStringPref("unknown")
    var email: String? by nullableStringPref("unknown")
    private var first_name: String? by nullableStringPref("unknown")
    private var last_name: String? by nullableStringPref("unknown")
    var avatar: String? by nullableStringPref("unknown")
}
