package app.data.realm

import app.data.realm.DeferredAction as i_2
import app.data.realm.ValueStore as a
import app.data.realm.ValueStore.Value as a_2

class PendingAction(private val store: a, private val key: String, private val value: a_2) : i_2 {
    /**
     * Every call stores the same key and value captured at construction.
     */
    override fun a() {
        store.b(key, value)
    }
}

/*
 * PendingAction works on a key-value store, and nothing in the app uses it. The two types it
 * needs are declared here with just the members it calls.
 */

/** A piece of work run later. */
interface DeferredAction {
    fun a()
}

/** A store of values under string keys. */
abstract class ValueStore {
    abstract fun b(key: String, value: Value)

    /** A value held by the store. */
    abstract class Value
}
