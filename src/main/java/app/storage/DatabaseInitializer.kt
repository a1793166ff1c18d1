/*
 * Sets the default Realm configuration, with a fixed file name, schema version 0 and the DbModule
 * schema, when the companion object is first initialized; instance is created just before that
 * block runs.
 */
package app.storage

import innova.filmsclub.android.tv.storage.model.DbModule
import io.realm.Realm
import io.realm.RealmConfiguration

class DatabaseInitializer : RealmConfig() {
    companion object {
        val instance: DatabaseInitializer = DatabaseInitializer()

        // Sets the default Realm configuration for the app database
        init {
            val builder = RealmConfiguration.Builder()
            builder.name("flex.tv.realm")
            builder.schemaVersion(0L)
            val module = DbModule()
            builder.modules(module)
            Realm.setDefaultConfiguration(builder.build())
        }
    }
}
