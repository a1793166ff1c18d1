package innova.filmsclub.android.tv

import android.app.Application
import android.content.Context
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.global.AppContextHolder
import app.storage.DatabaseInitializer
import com.chibatching.kotpref.Kotpref
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.utils.Settings
import io.realm.Realm
import java.util.UUID
import javax.inject.Inject

/**
 * The application: sets up the preferences, the database and the object graph, whose injectors
 * the activities and fragments are injected by.
 */
class App : Application(), HasAndroidInjector {
    companion object {
        var appContext: Context? = null
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        appContext = this
        AppContextHolder.context = this
        Kotpref.init(this)
        // The first start gives this installation and device their ids, which sign-in, device
        // binding and token refresh send.
        if (Settings.installationUniqueId == null) Settings.installationUniqueId = UUID.randomUUID().toString()
        if (Settings.deviceUuid == null) Settings.deviceUuid = UUID.randomUUID().toString()
        Realm.init(this)
        DatabaseInitializer.instance
        component = DaggerAppComponent.factory().create(this)
        component.inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
}
