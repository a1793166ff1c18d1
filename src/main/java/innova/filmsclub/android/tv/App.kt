package innova.filmsclub.android.tv

import android.app.Application
import android.content.Context
import app.global.AppContextHolder
import app.storage.DatabaseInitializer
import com.chibatching.kotpref.Kotpref
import io.realm.Realm

class App : Application() {
    companion object {
        var appContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        AppContextHolder.context = this
        Kotpref.init(this)
        Realm.init(this)
        DatabaseInitializer.instance
    }
}
