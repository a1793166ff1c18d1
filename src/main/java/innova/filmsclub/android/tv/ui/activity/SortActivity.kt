/*
 * Shows a grid of sort variants sent in by a calling fragment and returns the one picked.
 * startForResult puts a title and a parcelable variant list into the intent under "title" and
 * "variants", and onCreate reads them back under the same keys into the grid. A click on a variant
 * sets RESULT_OK with the choice under "variant" and closes the screen. While the screen is in use
 * it registers its root view in Defaults on resume, manages a download subscription on start and
 * calls unsubscribe on pause.
 */
package innova.filmsclub.android.tv.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.launcher.Defaults
import app.subscription.UpdateManager as DownloadController
import app.filter.FilterVariantData
import app.filter.SortFocusRunnable
import app.filter.SortVariantPresenter
import app.data.realm.disposeDownloadSubscription
import app.data.realm.dpToPx
import app.data.realm.subscribeToDownload
import app.data.realm.unsubscribe
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.R
import androidx.fragment.app.FragmentActivity as o_2
import androidx.leanback.widget.ArrayObjectAdapter as c_2
import androidx.leanback.widget.ItemBridgeAdapter
import kotlinx.android.synthetic.main.activity_sort.*
import io.reactivex.disposables.Disposable as b
import java.lang.ref.WeakReference
import java.util.ArrayList
import javax.inject.Inject

class SortActivity : o_2() {

    @Inject
    internal lateinit var downloadController: DownloadController

    private var subscription: b? = null

    /**
     * The variant given to the presenter's callback becomes the result, and finish() hands control
     * back to the fragment that called startForResult with its request code.
     */
    private val variantController = c_2(SortVariantPresenter { variant ->
        setResult(Activity.RESULT_OK, Intent().putExtra("variant", variant))
        finish()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before onStart, where the lateinit downloadController is read.
        // Reading it any earlier throws.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_sort)

        val title = intent.getStringExtra("title")

        text1.text = title
        variantsGv.setNumRows(7)
        variantsGv.setRowHeight(dpToPx(42f))
        variantsGv.adapter = ItemBridgeAdapter().apply { setAdapter(variantController) }
        // The variants are inserted at defaultIndex (0) of the still-empty adapter, so the grid
        // shows them in the order the caller gave.
        variantController.addAll(
            defaultIndex, intent.getParcelableArrayListExtra<FilterVariantData>("variants")
        )
        // Focus goes to the grid so that D-pad navigation starts on the variants.
        variantsGv.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // The reference is reset on each resume, so Defaults points at the screen that is
        // currently in front. Being weak, it does not keep this view alive after the activity is
        // gone.
        Defaults.rootViewReference = WeakReference(sortRoot)
    }

    override fun onStart() {
        super.onStart()
        // The focus work is posted to the grid's queue instead of running now, so it runs after
        // the current start-up pass.
        variantsGv.post(SortFocusRunnable(this))
        // With a download id, the new Disposable is kept in subscription. Without one, the
        // previously kept Disposable is passed to disposeDownloadSubscription.
        if (downloadController.downloadId != null) {
            subscription = subscribeToDownload(this, downloadController)
        } else {
            disposeDownloadSubscription(subscription, this)
        }
    }

    companion object {
        const val defaultIndex: Int = 0

        @JvmStatic
        fun startForResult(fragment: Fragment, title: String, requestCode: Int, variants: ArrayList<FilterVariantData>) {
            // The extra keys here must match the ones onCreate reads, or the title and variants
            // arrive as null.
            fragment.startActivityForResult(
                Intent(fragment.context, SortActivity::class.java)
                    .putExtra("title", title)
                    .putParcelableArrayListExtra("variants", variants),
                requestCode
            )
        }
    }

}
