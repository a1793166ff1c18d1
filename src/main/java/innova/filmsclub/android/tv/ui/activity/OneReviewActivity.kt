/*
 * Shows one review in a ReviewFragment built from intent extras. D-pad left and right move focus
 * between the previous view, the scrolling text and the next view. Both keys are always consumed,
 * and other keys go to the default handling. While started it observes a running download or
 * checks for an update, like MainActivity.
 */
package innova.filmsclub.android.tv.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.data.realm.ViewUtils
import app.feedback.list.ReviewFragment
import app.injection.FragmentInjector
import app.launcher.Defaults
import app.subscription.UpdateManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.utils.SingleFocusableView
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class OneReviewActivity : FragmentActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    @Inject
    lateinit var downloadController: UpdateManager

    private var disposable: Disposable? = null
    lateinit var oneReviewFragment: ReviewFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means the dispatcher is ready when fragments restored by
        // super.onCreate request injection.
        FragmentInjector.inject(this) // called before super
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_review)
        // Missing extras default to filter 2 and to -1 for both ids. They reach the fragment under
        // the keys filter, current_id and film_id.
        val filterPosition = intent.getIntExtra("filter", 2)
        val id = intent.getIntExtra("currentId", -1)
        val filmId = intent.getIntExtra("filmId", -1)
        oneReviewFragment = ReviewFragment().apply { arguments = bundleOf("filter" to filterPosition, "current_id" to id, "film_id" to filmId) }
        supportFragmentManager.beginTransaction()
            .apply {
                // A new fragment replaces whatever is in the container on every onCreate,
                // including after recreation.
                replace(R.id.fragmentRoot, oneReviewFragment, "rowsFragment")
            }
            .commit()
    }

    /**
     * Right moves from previous to the scroll view and from the scroll view to next. Left mirrors
     * this but moves to previous only when it is focusable. Both branches return true even when
     * focus does not move, so the default focus search never handles these keys.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val handled = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (oneReviewFragment.view!!.findViewById<SingleFocusableView>(R.id.prevView).isFocused) {
                    oneReviewFragment.view!!.findViewById<ScrollView>(R.id.scrollParent).requestFocus()
                }
                else if (this.currentFocus == oneReviewFragment.view?.findViewById<View>(R.id.scrollParent)) oneReviewFragment.view!!.findViewById<SingleFocusableView>(R.id.nextView).requestFocus()

                true

            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (oneReviewFragment.view!!.findViewById<SingleFocusableView>(R.id.nextView).isFocused) {
                    oneReviewFragment.view!!.findViewById<ScrollView>(R.id.scrollParent).requestFocus()
                }
                else if (this.currentFocus == oneReviewFragment.view?.findViewById<View>(R.id.scrollParent) && oneReviewFragment.view!!.findViewById<SingleFocusableView>(R.id.prevView).isFocusable) oneReviewFragment.view!!.findViewById<SingleFocusableView>(R.id.prevView).requestFocus()

                true

            }

            else -> false
        }

        return if (handled) true else super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        super.onPause()
        ViewUtils.onActivityPaused()

    }

    override fun onResume() {
        super.onResume()
        Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.oneReviewRoot))

    }

    override fun onStart() {
        super.onStart()


        // A recorded download id means a download is running, so it is observed. Otherwise an
        // update check runs.
        if (downloadController.downloadId != null)
            disposable = ViewUtils.observeDownload(this, downloadController)
        else
            ViewUtils.checkForUpdate(disposable, this)
    }

    override fun onStop() {
        super.onStop()
        // onStart observes the download again.
        disposable?.dispose()
    }
}
