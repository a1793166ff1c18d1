/*
 * Base class holding a nullable Realm and two mutable integer fields.
 */
package app.storage

import io.realm.Realm as o_2

open abstract class RealmConfig {
    var realm: o_2? = null
    var schemaVersion: Int = 0
    var counter: Int = 0
}
