package innova.filmsclub.android.tv.utils

import k.e.a.d
import k.e.a.i.c_2

object User : d() {
    /**
     * pk is -1 until a user is stored, and the profile strings read "unknown".
     */
    var pk: Int by c_2(-1, null, false)
    private var username: String? by c("unknown")
    private var email: String? by c("unknown")
    private var first_name: String? by c("unknown")
    private var last_name: String? by c("unknown")
    private var avatar: String? by c("unknown")
}
