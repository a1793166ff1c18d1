/*
 * Runs the main TV screen, which shows one content fragment at a time next to a navigation
 * fragment whose five items and menu get click listeners in onCreate. Content swaps go through
 * setCurrentFragment, which records the fragment in currentFragment, and focusNavigation and
 * onKeyDown choose their behaviour from that fragment's type. Keys go first to a content fragment
 * that implements KeyDownListener. Back then either reveals the hidden navigation or pops the back
 * stack and points currentFragment at the last content-tagged fragment. Between onStart and onStop
 * it runs a user request, a repeating subscription check and either download observation or an
 * update check.
 */
package innova.filmsclub.android.tv.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AmplitudeStats
import app.data.realm.ViewUtils
import app.home.CollectionsFragment
import app.films.home.FilterByType
import app.films.home.MainFragment
import app.collections.CollectionsFragment2
import app.collections.CollectionsFragment as CollectionsFragment3Activity
import app.films.main.SearchFragment
import app.films.ui.AllSerialsFragment
import app.films.ui.FilterFragment
import app.filter.FocusRequestFunction
import app.filter.MainCatalogClickListener
import app.filter.MainErrorHandlerA
import app.filter.MainErrorHandlerB
import app.filter.MainFlagSubscriber
import app.filter.MainFocusChangeListener
import app.filter.MainKeyListener
import app.filter.MainProfileClickListener
import app.filter.MainPromoClickListener
import app.filter.MainPurchaseClickListener
import app.filter.MainSubscriptionClickListener
import app.filter.MainTariffClickListener
import app.filter.MainUserConsumer
import app.filter.RectFalseFunction
import app.filter.SubscriptionCheckMapper
import app.injection.FragmentInjector
import app.launcher.Defaults
import app.subscription.KeyDownListener
import app.subscription.SubscriptionManager
import app.subscription.UpdateManager
import app.ui.fragment.FragmentMarker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.custom.CustomConstraintLayout
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Returning the injected dispatcher is what lets dagger.android inject fragments hosted by
     * this activity.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    @Inject
    lateinit var downloadController: UpdateManager

    @Inject
    lateinit var checkSubscriptionWrapper: SubscriptionManager

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var amplitudeStats: AmplitudeStats

    /**
     * Each field holds one live subscription, so onStart can dispose the old one before
     * subscribing again and onStop can stop all three.
     */
    private var prefetchTask: Disposable? = null
    private var downloadTask: Disposable? = null
    private var checkSubscriptionTask: Disposable? = null

    @JvmField
    var currentFragment: Fragment = MainFragment()

    /**
     * The field is set before the replace so later focus and key handling sees the new type.
     * onKeyDown assigns the field directly after a back-stack pop, without a replace.
     */
    fun setCurrentFragment(fragment: Fragment) {
        currentFragment = fragment
        ViewUtils.replaceFragment(this, fragment)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun findNextFocusView(view: View?, direction: Int, activity: Activity): View? {
            val nextId: Int = when (direction) {
                View.FOCUS_UP -> view!!.nextFocusUpId
                View.FOCUS_DOWN -> view!!.nextFocusDownId
                View.FOCUS_LEFT -> view!!.nextFocusLeftId
                View.FOCUS_RIGHT -> view!!.nextFocusRightId
                else -> {
                    Log.d("jojo", "what direction is $direction?")
                    return null
                }
            }

            if (nextId == View.NO_ID)
                Log.d("jojo", "NO_ID")

            return activity.findViewById<View>(nextId)
        }
    }

    /**
     * INVISIBLE hides the navigation but keeps its layout space. onKeyDown's Back branch treats
     * any state other than VISIBLE as hidden.
     */
    fun hideNavigation() {
        val fragment: NavigationOpenableFragment = supportFragmentManager.findFragmentById(R.id.navigation) as NavigationOpenableFragment
        fragment.binding.root.visibility = View.INVISIBLE
    }

     /**
      * Shows the navigation and focuses the item that matches the content type. AllSerialsFragment
      * and FilterFragment share the second item, and both collection fragments at the fifth item
      * share it. Any other type leaves focus where it is.
      */
     fun focusNavigation() {
        (supportFragmentManager.findFragmentById(R.id.navigation) as NavigationOpenableFragment).binding.run {
            root.visibility = View.VISIBLE
            when (currentFragment) {
                is MainFragment -> firstItem.root.requestFocus()
                is AllSerialsFragment -> secondItem.root.requestFocus()
                is FilterFragment -> secondItem.root.requestFocus()
                is CollectionsFragment -> thirdItem.root.requestFocus()
                is SearchFragment -> fourthItem.root.requestFocus()
                is CollectionsFragment2 -> fifthItem.root.requestFocus()
                is CollectionsFragment3Activity -> fifthItem.root.requestFocus()
                else -> Unit
            }
        }
    }

    /**
     * Example: type 1, value "rating", novelties false gives the default genre and sort "rating".
     * Type 0, value "Drama" gives genre "Drama" and sort "popularity".
     */
    fun openFilteredList(filterType: FilterByType) {
        val arguments = Bundle()

        // type 0 filters by genre, type 1 selects the sort order
        val selectedGenre = if (filterType.type == 0) filterType.value else "Все"
        arguments.putString("genre", selectedGenre)

        // novelties takes priority over type, so novelties true always sorts by "novelty",
        // whatever the type.
        val sortBy = if (filterType.novelties) "novelty" else
            if (filterType.type == 1) filterType.value else "popularity"
        arguments.putString("sort", sortBy)

        val fragment = FilterFragment()
        fragment.arguments = arguments
        setCurrentFragment(fragment)
    }

    /**
     * Clicking the fifth item's view runs the same MainPurchaseClickListener as a user press.
     */
    fun clickNavigationItem() {
        val navigation = (supportFragmentManager.findFragmentById(R.id.navigation) as NavigationOpenableFragment)
        navigation.binding.fifthItem.root.performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code -200 shows the rent-expired toast. All other results are ignored here.
        if (resultCode == -200)
            ViewUtils.showToast(applicationContext, resources.getString(R.string.rent_expired_message))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means the dispatcher is already set when super.onCreate
        // restores fragments that ask androidInjector for their injection.
        FragmentInjector.inject(this) // called before super
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // At this point currentFragment is still the MainFragment created with the field.
        ViewUtils.showFragment(this, currentFragment)

        findViewById<CustomConstraintLayout>(R.id.customFrameLayout).setFocusListeners(
            MainKeyListener(this),
            RectFalseFunction,
            FocusRequestFunction
        )

        findViewById<View>(R.id.includeClosedNavigation).setOnFocusChangeListener(
            MainFocusChangeListener(this)
        )

        (supportFragmentManager.findFragmentById(R.id.navigation) as NavigationOpenableFragment).binding.run {
            firstItem.root.setOnClickListener(MainTariffClickListener(this@MainActivity))
            secondItem.root.setOnClickListener(MainCatalogClickListener(this@MainActivity))
            thirdItem.root.setOnClickListener(MainPromoClickListener(this@MainActivity))
            fourthItem.root.setOnClickListener(MainSubscriptionClickListener(this@MainActivity))
            fifthItem.root.setOnClickListener(MainPurchaseClickListener(this@MainActivity))
            menuLayout.setOnClickListener(MainProfileClickListener(this@MainActivity))
        }

    }

    /**
     * Order: the content fragment may consume the key, then the app version check, then Back
     * handling, then the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val keyDownListener = currentFragment as? KeyDownListener
        if (keyDownListener != null && keyDownListener.onKeyDown(keyCode, event, currentFocus))
            return true

        // This runs for every key the content fragment does not consume, not only Back. It only
        // acts when the top fragment in the manager is a MainFragment.
        supportFragmentManager.fragments.last().let {
            if (it is MainFragment) it.checkAppVersion()
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = supportFragmentManager.findFragmentById(R.id.navigation) as NavigationOpenableFragment
            // Back with the navigation hidden and FragmentMarker content opens the navigation
            // instead of popping the back stack.
            if (fragment.binding.root.visibility != View.VISIBLE && currentFragment is FragmentMarker) {
                focusNavigation()
                return true
            }

            // popBackStackImmediate is true only when an entry was popped. Otherwise Back reaches
            // the default handling at the end.
            if(supportFragmentManager.popBackStackImmediate()){
                val fragment = supportFragmentManager.fragments.findLast {
                    (it as? Fragment)?.tag == "fragment" ||
                    (it as? Fragment)?.tag == "fragmentAdd" ||
                    (it as? Fragment)?.tag == "currentFragment"
                } as Fragment
                // The popped transaction has already restored the view, so the field is updated
                // without setCurrentFragment.
                currentFragment = fragment
                hideNavigation()
                currentFragment.view?.requestFocus()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.onActivityPaused()
    }

    override fun onResume() {
        super.onResume()
        
        // NoTariffActivity and OneReviewActivity set this same shared reference in their onResume,
        // so it points at the root of whichever of them resumed last. The weak reference does not
        // keep this activity's views alive.
        Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.customFrameLayout))
        
    }

    override fun onStart() {
        super.onStart()

        // Disposing first keeps repeated onStart calls from leaving two user subscriptions
        // running.
        checkSubscriptionTask?.dispose()
        checkSubscriptionTask = Api.request(api.user())
                .subscribe(MainUserConsumer(this), MainErrorHandlerA.INSTANCE)

        prefetchTask?.dispose()
        // interval(0, 5, MINUTES) fires at once and then every five minutes. concatMapSingle runs
        // one check at a time, so a slow check delays the next one instead of overlapping it.
        prefetchTask = Observable.interval(0L, 5L, TimeUnit.MINUTES)
                .concatMapSingle(SubscriptionCheckMapper(this))
                .subscribe(MainFlagSubscriber.INSTANCE, MainErrorHandlerB.INSTANCE)

        // A recorded download id means a download is in progress, so it is observed. Otherwise an
        // update check runs.
        if (downloadController.downloadId != null)
            downloadTask = ViewUtils.observeDownload(this, downloadController)
        else
            ViewUtils.checkForUpdate(downloadTask, this)
    }

    override fun onStop() {
        // The two periodic and user requests and the download observation are stopped here. They
        // restart in onStart.
        prefetchTask?.dispose()
        checkSubscriptionTask?.dispose()
        downloadTask?.dispose()
        super.onStop()
    }

}
