package app.storage.model

import m.b.f0
import m.b.v_2

/**
 * All parameters have defaults, so a no-argument constructor exists; id defaults to 0, name to
 * null.
 */
open class IdNameModel(
    var id: Int = 0,
    var name: String? = null
) : v_2, f0 {
    override fun a() = id

    override fun c() = name
}
