/*
 * Registers with Dagger each activity and fragment type that can be member-injected. Each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent for its return type and
 * bind that subcomponent's factory into the class-keyed map behind DispatchingAndroidInjector,
 * which App hands out as its androidInjector. AndroidInjection.inject for activities and
 * AndroidSupportInjection.inject for fragments then find the factory by the instance's runtime
 * class and fill its @Inject members. The methods are never called; only their return types
 * matter.
 */
package app.di

import app.collections.CollectionsFragment2
import app.feedback.detail.ReviewsGridFragment
import app.feedback.list.ReviewFragment
import app.film.rating.RatingFragment
import app.filmdetail.FilmDetailFragment
import app.films.home.MainFragment
import app.films.main.SearchFragment
import app.films.ui.AllSerialsFragment
import app.films.ui.FilterFragment
import app.player.PlayerFragment
import app.serial.detail.SerialFragment
import app.tv.login.BindDeviceFragment
import app.tv.login.LoginCodeFragment
import app.tv.login.PasswordFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector
import innova.filmsclub.android.tv.ui.activity.FilterActivity
import innova.filmsclub.android.tv.ui.activity.LaunchActivity
import innova.filmsclub.android.tv.ui.activity.LoginActivity
import innova.filmsclub.android.tv.ui.activity.MainActivity
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity
import innova.filmsclub.android.tv.ui.activity.OneReviewActivity
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.ui.activity.RulesActivity
import innova.filmsclub.android.tv.ui.activity.SerialActivity
import innova.filmsclub.android.tv.ui.activity.SortActivity
import innova.filmsclub.android.tv.ui.activity.TariffsActivity
import innova.filmsclub.android.tv.ui.activity.profile.ProfileActivity
import innova.filmsclub.android.tv.ui.activity.profile.ProfilePlayerSettingsActivity
import innova.filmsclub.android.tv.ui.fragment.player.series.PlayerSeasonsSeriesFragment
import app.collections.CollectionsFragment as CollectionFragment
import app.home.CollectionsFragment as IWatchFragment

/**
 * An injector for each screen that is injected. They sit in the app component, so the injector of
 * an activity that hands out fragment injectors (HasAndroidInjector) holds the fragments' too.
 */
@Module
abstract class InjectorsModule {
    // ---- activities ----

    @ContributesAndroidInjector
    abstract fun launchActivity(): LaunchActivity

    /**
     * Injecting a type that has no entry here fails at runtime with IllegalArgumentException,
     * because no factory is bound for its class, so every new injected screen needs a method like
     * this one.
     */
    @ContributesAndroidInjector
    abstract fun loginActivity(): LoginActivity

    /**
     * Dagger ignores the method names here: renaming one changes nothing, while changing the
     * return type moves the injector to another class.
     */
    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun filterActivity(): FilterActivity

    @ContributesAndroidInjector
    abstract fun sortActivity(): SortActivity

    @ContributesAndroidInjector
    abstract fun noTariffActivity(): NoTariffActivity

    @ContributesAndroidInjector
    abstract fun oneReviewActivity(): OneReviewActivity

    @ContributesAndroidInjector
    abstract fun playerActivity(): PlayerActivity

    @ContributesAndroidInjector
    abstract fun serialActivity(): SerialActivity

    @ContributesAndroidInjector
    abstract fun rulesActivity(): RulesActivity

    @ContributesAndroidInjector
    abstract fun tariffsActivity(): TariffsActivity

    @ContributesAndroidInjector
    abstract fun profileActivity(): ProfileActivity

    @ContributesAndroidInjector
    abstract fun profilePlayerSettingsActivity(): ProfilePlayerSettingsActivity

    // ---- fragments ----

    @ContributesAndroidInjector
    abstract fun bindDeviceFragment(): BindDeviceFragment

    @ContributesAndroidInjector
    abstract fun loginCodeFragment(): LoginCodeFragment

    @ContributesAndroidInjector
    abstract fun passwordFragment(): PasswordFragment

    /**
     * The lookup uses the exact runtime class, so a subclass of a listed fragment or activity does
     * not inherit its parent's entry and needs one of its own.
     */
    @ContributesAndroidInjector
    abstract fun mainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun allSerialsFragment(): AllSerialsFragment

    @ContributesAndroidInjector
    abstract fun filterFragment(): FilterFragment

    @ContributesAndroidInjector
    abstract fun searchFragment(): SearchFragment

    /**
     * IWatchFragment is an import alias for app.home.CollectionsFragment. The map is keyed by
     * class, so it and the app.collections class with the same simple name get separate injectors.
     */
    @ContributesAndroidInjector
    abstract fun iWatchFragment(): IWatchFragment

    /**
     * CollectionFragment aliases app.collections.CollectionsFragment, which is a different class
     * from CollectionsFragment2 below, so each needs its own entry.
     */
    @ContributesAndroidInjector
    abstract fun collectionFragment(): CollectionFragment

    @ContributesAndroidInjector
    abstract fun collectionsFragment2(): CollectionsFragment2

    @ContributesAndroidInjector
    abstract fun filmDetailFragment(): FilmDetailFragment

    @ContributesAndroidInjector
    abstract fun serialFragment(): SerialFragment

    @ContributesAndroidInjector
    abstract fun ratingFragment(): RatingFragment

    @ContributesAndroidInjector
    abstract fun reviewsGridFragment(): ReviewsGridFragment

    @ContributesAndroidInjector
    abstract fun reviewFragment(): ReviewFragment

    @ContributesAndroidInjector
    abstract fun playerFragment(): PlayerFragment

    @ContributesAndroidInjector
    abstract fun playerSeasonsSeriesFragment(): PlayerSeasonsSeriesFragment
}
