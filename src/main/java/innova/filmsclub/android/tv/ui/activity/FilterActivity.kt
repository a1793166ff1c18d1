/*
 * Shows a list of filter variants passed in the starting intent and lets the user apply or reset
 * them. start launches the screen for a result with a title and a parcelable list. onCreate shows
 * the title in two text views and fills a seven-row horizontal grid from the list through an
 * ArrayObjectAdapter. It then hands the apply and reset buttons to FilterApplyListener and
 * FilterClearListener, each built with this activity. onStart and onStop tie a download observer
 * to the screen's visible lifetime, and onResume publishes the root view to Defaults.
 */
package innova.filmsclub.android.tv.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.data.realm.ViewUtils
import app.filter.FilterApplyListener
import app.filter.FilterClearListener
import app.filter.FilterVariantData
import app.filter.FilterVariantPresenter
import app.launcher.Defaults
import app.subscription.UpdateManager
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.R
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class FilterActivity : FragmentActivity() {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * The request code lets the calling fragment match this screen's result in its
         * onActivityResult.
         */
        fun start(fragment: Fragment, title: String, requestCode: Int, variants: ArrayList<FilterVariantData>) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), FilterActivity::class.java)
                    .putExtra("title", title)
                    .putParcelableArrayListExtra("variants", variants),
                requestCode
            )
        }
    }

    @Inject
    lateinit var downloadController: UpdateManager

    /**
     * Set in onStart only while downloadController has a download id; onStop disposes it.
     */
    var disposable: Disposable? = null
    /**
     * FilterVariantPresenter renders each FilterVariantData held here, and the grid shows them
     * through the bridge adapter.
     */
    val adapter = ArrayObjectAdapter(FilterVariantPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_filter)
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.text1).text = title
        findViewById<TextView>(R.id.text2).text = title
        // Items fill seven 42 dp rows, then wrap into another column. For example, ten variants
        // take two columns: seven items, then three.
        findViewById<HorizontalGridView>(R.id.variantsGv).setNumRows(7)
        findViewById<HorizontalGridView>(R.id.variantsGv).setRowHeight(ViewUtils.dpToPx(42f))
        findViewById<HorizontalGridView>(R.id.variantsGv).adapter =
            ItemBridgeAdapter().also { it.setAdapter(adapter) }
        // DEFAULT_INDEX is 0, so the variants from the intent are inserted at the start of the
        // adapter.
        adapter.addAll(DEFAULT_INDEX, intent.getParcelableArrayListExtra<FilterVariantData>("variants"))
        findViewById<HorizontalGridView>(R.id.variantsGv).requestFocus()

        // While a button has focus its tint is lightish blue. Otherwise apply returns to cherry
        // red and reset to pine green.
        ViewUtils.isFocused(findViewById<TextView>(R.id.applyTv)) { _, b ->
            findViewById<TextView>(R.id.applyTv).setBackgroundTintList(
                ColorStateList.valueOf(getColor(if (b) R.color.lightish_blue else R.color.cherry_red)))
        }
        ViewUtils.isFocused(findViewById<TextView>(R.id.resetTv)) { _, b ->
            findViewById<TextView>(R.id.resetTv).setBackgroundTintList(
                ColorStateList.valueOf(getColor(if (b) R.color.lightish_blue else R.color.pine_green)))
        }

        findViewById<TextView>(R.id.applyTv).setOnClickListener(FilterApplyListener(this))
        findViewById<TextView>(R.id.resetTv).setOnClickListener(FilterClearListener(this))
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.hideSystemUi()
    }

    override fun onResume() {
        super.onResume()
        // A weak reference lets Defaults reach this screen's root view without keeping the
        // activity alive after it is destroyed.
        Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.filterRoot))
    }

    override fun onStart() {
        super.onStart()
        // With no download id, the previous disposable goes to stopObservingDownload instead, and
        // on the first start it is null.
        if (downloadController.downloadId != null) {
            disposable = ViewUtils.observeDownload(this, downloadController)
        } else {
            ViewUtils.stopObservingDownload(disposable, this)
        }
    }

    override fun onStop() {
        super.onStop()
        // onStart observes the download again.
        disposable?.dispose()
    }
}
