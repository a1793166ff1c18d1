/*
 * Supplies the view models that the screens ask for through ViewModelProvider.Factory. Each
 * @IntoMap method adds one entry to a Dagger multibound map keyed by its ViewModelKey class, and
 * Dagger rejects two methods with the same key at compile time. Every entry method receives its
 * dependencies as Providers, builds that screen's provider class, calls get() on it at once and
 * casts the Object it returns to ViewModel. None of the methods is scoped.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeStats
import app.collections.CollectionDetailViewModelProvider
import app.collections.LoadingCollectionsViewModelProvider
import app.collections.LoadingCollectionsViewModel
import app.feedback.detail.FeedbackDetailViewModelFactory
import app.feedback.detail.ReviewsGridViewModel
import app.feedback.list.FeedbackListViewModelFactory
import app.feedback.list.FeedbackViewModel
import app.film.rating.PresenterFactory
import app.film.rating.RatingViewModel
import app.filmdetail.FilmDetailViewModel
import app.filmdetail.FilmViewModelFactory
import app.films.home.BrowseViewModelProvider
import app.films.home.HomeViewModel
import app.films.main.SearchPresenterFactory
import app.films.ui.AllSerialsViewModel
import app.films.ui.AllSerialsViewModelProvider
import app.films.ui.FilmsViewModelProvider
import app.home.HomeViewModelFactory
import app.launcher.BrowserLauncher
import app.player.PlayerViewModel
import app.player.PlayerViewModelFactory
import app.player.factory.PlayerSeriesViewModel
import app.profile.viewmodel.ApiStatsViewModel
import app.profile.viewmodel.ApkViewModel
import app.profile.viewmodel.ProfileViewModelFactory
import app.profile.viewmodel.SettingsViewModelFactory
import app.serial.detail.SerialViewModel
import app.serial.detail.StreamPresenterFactory
import app.subscription.SubscriptionManager
import app.tv.login.AuthViewModelFactory
import app.tv.login.BindDeviceViewModel
import app.tv.login.LoginViewModel
import app.tv.login.LoginViewModelFactory
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.socket.SocketManager
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import javax.inject.Provider
import kotlin.reflect.KClass
import app.collections.CollectionsViewModel as CollectionViewModel
import app.films.main.FilmsViewModel as SearchViewModel
import app.films.ui.FilmsViewModel as FilterViewModel
import app.home.CollectionsViewModel as IWatchViewModel
import app.player.factory.ViewModelFactory as PlayerSeriesViewModelFactory

/** The view-model class a map entry of [ViewModelModule] is made for. */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/**
 * The view models the screens get from [ViewModelFactory], each made by its provider class in the
 * screen's package; every request makes a new one.
 */
@Module
object ViewModelModule {

    /**
     * ViewModelFactory here is the app.di class. The player's factory with the same simple name is
     * imported as PlayerSeriesViewModelFactory so the two do not clash. Screens that inject
     * ViewModelProvider.Factory get this instance.
     */
    @Provides
    fun viewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory = factory

    /**
     * The dependencies arrive as Providers, so this method does not resolve them itself. The
     * factory object is built, asked once with get() and then dropped. The cast checks only for
     * ViewModel, so the key and the class the factory builds must be kept matching by hand.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BindDeviceViewModel::class)
    fun bindDevice(api: Provider<Api>, application: Provider<Application>, browser: Provider<BrowserLauncher>): ViewModel =
        LoginViewModelFactory(api, application, browser).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    fun login(
        api: Provider<Api>,
        application: Provider<Application>,
        browser: Provider<BrowserLauncher>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = AuthViewModelFactory(api, application, browser, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    fun home(
        api: Provider<Api>,
        subscriptions: Provider<SubscriptionManager>,
        socket: Provider<StreamSocketImpl>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = BrowseViewModelProvider(api, subscriptions, socket, stats).get() as ViewModel

    /**
     * Worked case: the key is AllSerialsViewModel. AllSerialsViewModelProvider.get() reads one Api
     * and one AmplitudeStats from the two providers and returns new AllSerialsViewModel(api,
     * stats), so the entry under that key holds a fresh instance of exactly that class.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AllSerialsViewModel::class)
    fun allSerials(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        AllSerialsViewModelProvider(api, stats).get() as ViewModel

    /**
     * FilterViewModel aliases app.films.ui.FilmsViewModel, and SearchViewModel below aliases
     * app.films.main.FilmsViewModel. They are different classes with one simple name, so their
     * keys differ.
     */
    @Provides
    @IntoMap
    @ViewModelKey(FilterViewModel::class)
    fun filter(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        FilmsViewModelProvider(api, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    fun search(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        SearchPresenterFactory(api, stats).get() as ViewModel

    /**
     * IWatchViewModel aliases app.home.CollectionsViewModel, while CollectionViewModel further
     * down aliases app.collections.CollectionsViewModel, so the two keys stay distinct.
     */
    @Provides
    @IntoMap
    @ViewModelKey(IWatchViewModel::class)
    fun iWatch(
        api: Provider<Api>,
        application: Provider<Application>,
        subscriptions: Provider<SubscriptionManager>,
        sockets: Provider<SocketManager>,
        socket: Provider<StreamSocketImpl>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = HomeViewModelFactory(api, application, subscriptions, sockets, socket, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(CollectionViewModel::class)
    fun collection(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        CollectionDetailViewModelProvider(api, stats).get() as ViewModel

    /**
     * LoadingCollectionsViewModel is keyed apart from CollectionViewModel above, so a screen
     * asking for either one gets its own factory's result.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LoadingCollectionsViewModel::class)
    fun collections(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        LoadingCollectionsViewModelProvider(api, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(FilmDetailViewModel::class)
    fun filmDetail(
        api: Provider<Api>,
        socket: Provider<StreamSocketImpl>,
        subscriptions: Provider<SubscriptionManager>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = FilmViewModelFactory(api, socket, subscriptions, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(SerialViewModel::class)
    fun serial(
        api: Provider<Api>,
        socket: Provider<StreamSocketImpl>,
        subscriptions: Provider<SubscriptionManager>
    ): ViewModel = StreamPresenterFactory(api, socket, subscriptions).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(RatingViewModel::class)
    fun rating(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        PresenterFactory(api, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(ReviewsGridViewModel::class)
    fun reviewsGrid(api: Provider<Api>): ViewModel = FeedbackDetailViewModelFactory(api).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(FeedbackViewModel::class)
    fun feedback(api: Provider<Api>): ViewModel = FeedbackListViewModelFactory(api).get() as ViewModel

    /**
     * Both socket providers are passed on in the order the factory's constructor lists them:
     * sockets, socket, api, application, stats.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PlayerViewModel::class)
    fun player(
        sockets: Provider<SocketManager>,
        socket: Provider<StreamSocketImpl>,
        api: Provider<Api>,
        application: Provider<Application>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = PlayerViewModelFactory(sockets, socket, api, application, stats).get() as ViewModel

    /**
     * PlayerSeriesViewModelFactory is the alias of app.player.factory.ViewModelFactory, not the
     * ViewModelFactory bound at the top of this module.
     */
    @Provides
    @IntoMap
    @ViewModelKey(PlayerSeriesViewModel::class)
    fun playerSeries(api: Provider<Api>, application: Provider<Application>): ViewModel =
        PlayerSeriesViewModelFactory(api, application).get() as ViewModel

    /**
     * The key is ApkViewModel although the method is named profile. Dagger uses only the key, so
     * the name can change freely.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ApkViewModel::class)
    fun profile(
        api: Provider<Api>,
        application: Provider<Application>,
        browser: Provider<BrowserLauncher>,
        subscriptions: Provider<SubscriptionManager>,
        stats: Provider<AmplitudeStats>
    ): ViewModel = ProfileViewModelFactory(api, application, browser, subscriptions, stats).get() as ViewModel

    @Provides
    @IntoMap
    @ViewModelKey(ApiStatsViewModel::class)
    fun playerSettings(api: Provider<Api>, stats: Provider<AmplitudeStats>): ViewModel =
        SettingsViewModelFactory(api, stats).get() as ViewModel
}
