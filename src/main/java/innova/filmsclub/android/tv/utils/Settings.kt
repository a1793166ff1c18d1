package innova.filmsclub.android.tv.utils

import k.e.a.d

object Settings : d() {
    /**
     * push and firstStart start true, the other flags false, and the strings null until written.
     */
    var token: String? by c(null)
    var push: Boolean by a(true)
    var installationUniqueId: String? by c(null)
    var deviceUuid: String? by c(null)
    var domen: String? by c(null)
    var isLimitStream: Boolean by a(false)
    var isCloseStream: Boolean by a(false)
    var firstStart: Boolean by a(true)
}
