package innova.filmsclub.android.tv.utils

import com.chibatching.kotpref.KotprefModel

object Settings : KotprefModel() {
    /**
     * push and firstStart start true, the other flags false, and the strings null until written.
     */
    var token: String? by nullableStringPref(null)
    var push: Boolean by booleanPref(true)
    var installationUniqueId: String? by nullableStringPref(null)
    var deviceUuid: String? by nullableStringPref(null)
    var domen: String? by nullableStringPref(null)
    var isLimitStream: Boolean by booleanPref(false)
    var isCloseStream: Boolean by booleanPref(false)
    var firstStart: Boolean by booleanPref(true)

    /**
     * Set when the user logs out and unbinds the device from the profile screen.
     */
    var loggedOut: Boolean by booleanPref(false)
}
