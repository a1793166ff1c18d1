package app.data.realm

import m.c.b.i_2
import m.c.c.a
import m.c.c.a.a_2

class PendingAction(private val store: a, private val key: String, private val value: a_2) : i_2 {
    /**
     * Every call stores the same key and value captured at construction.
     */
    override fun a() {
        store.b(key, value)
    }
}
