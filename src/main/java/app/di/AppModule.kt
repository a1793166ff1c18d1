/*
 * Supplies Dagger with the process-wide network, socket, update, subscription and analytics
 * objects by calling a factory's get() and casting its result. Data flows in a chain: Gson and
 * OkHttpClient feed Retrofit, Retrofit feeds Api, and Api feeds BrowserLauncher and
 * SubscriptionManager. OkHttpClient, Application and ConnectionStatusRepository feed
 * SocketManager. Dependencies arrive as Providers, so the factories decide when to resolve them,
 * and @Singleton makes the component cache one result for each.
 */
package app.di

import android.app.Application
import app.analytics.AmplitudeStats
import app.analytics.ApplicationFactory
import app.di.network.ApiErrorHandler
import app.di.network.ApiFactory
import app.di.network.ApiHeaders
import app.di.network.ApiRepositoryFactory
import app.di.network.ApiResults
import app.di.network.ApiUtils
import app.di.network.AppServiceFactory
import app.di.network.GsonFactory
import app.di.network.OkHttpClientFactory
import app.di.network.RepositoryFactory
import app.di.network.RetrofitFactory
import app.di.network.SocketManagerFactory
import app.di.network.StreamSocketFactory
import app.launcher.BrowserLauncher
import app.subscription.SubscriptionManager
import app.subscription.UpdateManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.socket.ConnectionStatusRepository
import innova.filmsclub.android.tv.network.socket.SocketManager
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The app-wide objects. Each is built by its factory in app.di.network (or app.analytics), with
 * the module instance that factory was written for; all of them live as long as the process.
 */
@Module
object AppModule {
    /**
     * These are created once with the object and shared by several factories: network goes to the
     * Gson, Retrofit and Api factories, and sockets goes to the OkHttp, socket manager and stream
     * socket factories.
     */
    private val network = ApiErrorHandler()
    private val sockets = ApiResults()
    /**
     * services is shared by the update manager and browser launcher factories; subscriptions is
     * used only by the subscription manager factory.
     */
    private val services = ApiUtils()
    private val subscriptions = ApiHeaders()

    @Provides
    @Singleton
    fun gson(): Gson = GsonFactory(network).get() as Gson

    @Provides
    @Singleton
    fun okHttpClient(): OkHttpClient = OkHttpClientFactory(sockets).get() as OkHttpClient

    /**
     * Each as-cast throws ClassCastException at injection time if its factory returns another
     * type.
     */
    @Provides
    @Singleton
    fun retrofit(gson: Provider<Gson>, okHttpClient: Provider<OkHttpClient>): Retrofit =
        RetrofitFactory(network, gson, okHttpClient).get() as Retrofit

    @Provides
    @Singleton
    fun api(retrofit: Provider<Retrofit>): Api = ApiFactory(network, retrofit).get() as Api

    /**
     * This one is built directly, not through a factory; the component's single instance reaches
     * SocketManager through its Provider.
     */
    @Provides
    @Singleton
    fun connectionStatusRepository(): ConnectionStatusRepository = ConnectionStatusRepository()

    @Provides
    @Singleton
    fun socketManager(
        okHttpClient: Provider<OkHttpClient>,
        application: Provider<Application>,
        repository: Provider<ConnectionStatusRepository>
    ): SocketManager = SocketManagerFactory(sockets, okHttpClient, application, repository).get() as SocketManager

    @Provides
    @Singleton
    fun streamSocket(application: Provider<Application>): StreamSocketImpl =
        StreamSocketFactory(sockets, application).get() as StreamSocketImpl

    /** One for the process: the running download's id and progress are shared by every screen. */
    @Provides
    @Singleton
    fun updateManager(application: Provider<Application>): UpdateManager =
        AppServiceFactory(services, application).get() as UpdateManager

    @Provides
    @Singleton
    fun browserLauncher(api: Provider<Api>, application: Provider<Application>): BrowserLauncher =
        RepositoryFactory(services, api, application).get() as BrowserLauncher

    @Provides
    @Singleton
    fun subscriptionManager(api: Provider<Api>, application: Provider<Application>): SubscriptionManager =
        ApiRepositoryFactory(subscriptions, api, application).get() as SubscriptionManager

    /**
     * The only factory here given no module instance; it takes just the Application.
     */
    @Provides
    @Singleton
    fun amplitudeStats(application: Provider<Application>): AmplitudeStats =
        ApplicationFactory(application).get() as AmplitudeStats
}
