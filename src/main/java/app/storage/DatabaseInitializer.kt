package app.storage

import innova.filmsclub.android.tv.storage.model.DbModule
import m.b.o_2
import m.b.s_2

class DatabaseInitializer : RealmConfig() {
    companion object {
        /**
         * The companion is initialized once per class load, so the configuration below is applied
         * a single time.
         */
        val instance: DatabaseInitializer = DatabaseInitializer()

        // Sets the default Realm configuration for the app database
        init {
            val builder = s_2.a(m.b.a.g)
            builder.b = "flex.tv.realm"
            builder.c = 0L
            val module = DbModule()
            builder.e.clear()
            builder.a(module)
            o_2.A(builder.b())
        }
    }
}
