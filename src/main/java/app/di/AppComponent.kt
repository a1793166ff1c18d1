package app.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import innova.filmsclub.android.tv.App
import javax.inject.Singleton

/**
 * The app's object graph: the HTTP and socket clients, the app-wide managers, the view models and
 * the injectors of the screens. One per process, built by [App].
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ViewModelModule::class,
        InjectorsModule::class,
    ]
)
interface AppComponent {
    fun inject(app: App)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }
}
