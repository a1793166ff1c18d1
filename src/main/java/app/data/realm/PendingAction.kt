package app.data.realm


class PendingAction(private val store: ValueStore, private val key: String, private val value: ValueStore.Value) : DeferredAction {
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
