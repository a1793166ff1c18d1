package app.storage

import m.b.o_2

/**
 * Starts with no realm and schema version 0.
 */
open abstract class RealmConfig {
    var realm: o_2? = null
    var schemaVersion: Int = 0
}
