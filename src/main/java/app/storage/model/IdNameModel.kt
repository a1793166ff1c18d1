/*
 * Realm model with an id and optional name; the realmGet accessors return the plain fields.
 */
package app.storage.model

import io.realm.RealmModel as v_2
import io.realm.app_storage_model_IdNameModelRealmProxyInterface as f0

open class IdNameModel(
    var id: Int = 0,
    var name: String? = null
) : v_2, f0 {
    override fun `realmGet$id`() = id

    override fun `realmGet$name`() = name
}
