package app.data.realm

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.filter.ProgressSubscriber
import app.launcher.Defaults
import app.subscription.UpdateManager
import app.subscription.VideoQuality
import c.a.a.a.glide.listeners.CallbackObserver
import c.a.a.a.glide.listeners.FocusAnimationListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.utils.amplitude.properties.QualityProperty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * Helpers shared by the screens; called statically from Java too. The same helpers are also
 * imported as top-level functions and extensions of this package (Extensions.kt), which hand on
 * to these.
 */
object ViewUtils {
    /**
     * Set when a TLS handshake with the server failed.
     */
    @JvmStatic
    var sslHandshakeFailed = false
        private set

    /** Tag of the fragment that [showFragment] puts into the content container. */
    const val TAG_FRAGMENT = "fragment"
    /** Tag of the fragment that [addFragment] puts on top of the current one. */
    const val TAG_FRAGMENT_ADD = "fragmentAdd"
    /** Tag of the fragment that [replaceFragment] puts into the content container. */
    const val TAG_CURRENT_FRAGMENT = "currentFragment"

    /** Pre-roll media items carry this tag; episodes carry their episode. */
    private const val PREROLL_TAG = "preroll"

    // ---- logging ----

    /** Debug log tagged with the owner's class name. Also called [log], [debug]. */
    @JvmStatic
    fun logDebug(owner: Any, message: String) {
        Log.d(owner.javaClass.simpleName, message)
    }

    @JvmStatic
    fun log(owner: Any, message: String) = logDebug(owner, message)

    @JvmStatic
    fun debug(owner: Any, message: String) = logDebug(owner, message)

    /** Error log tagged with the owner's class name. */
    @JvmStatic
    fun logError(owner: Any, error: Throwable) {
        Log.e(owner.javaClass.simpleName, error.toString(), error)
    }

    @JvmStatic
    fun logError(owner: Any, message: String?) {
        Log.e(owner.javaClass.simpleName, message.toString())
    }

    /** An error message of a view model (which has no screen of its own): logged. */
    @JvmStatic
    fun logMessage(owner: Any, message: String?) = logError(owner, message)

    @JvmStatic
    fun showError(owner: Any, message: String?) = logError(owner, message)

    @JvmStatic
    fun handlePlayerError(listener: Any, error: ExoPlaybackException) = logError(listener, error)

    @JvmStatic
    fun setSslHandshakeFailed(failed: Boolean) {
        sslHandshakeFailed = failed
    }

    // ---- messages ----

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String?) = showToast(activity, message)

    /** The buy or rent instruction: long enough on screen to read the site address. */
    @JvmStatic
    fun showInstruction(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    // ---- sizes and colours ----

    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes color: Int): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, color))

    // ---- visibility ----

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setGroupVisible(group: Group, visible: Boolean) = setVisible(group, visible)

    // ---- focus ----

    /**
     * Zooms the view in when it gains focus and back out when it loses it (R.anim.scale_in /
     * scale_out, kept after the end), then hands the change on to [listener] when there is one.
     * Replaces the view's focus listener.
     */
    @JvmStatic
    fun animateFocus(view: View, listener: ((View, Boolean) -> Unit)?) {
        view.onFocusChangeListener = FocusAnimationListener(view, listener)
    }

    @JvmStatic
    fun setFocusAnimation(view: View) = animateFocus(view, null)

    @JvmStatic
    fun isFocused(view: View, listener: (View, Boolean) -> Unit) = animateFocus(view, listener)

    @JvmStatic
    fun onFocusChange(view: View, listener: (View, Boolean) -> Unit) = animateFocus(view, listener)

    // ---- images ----

    /** Loads [url] into [view]; the drawables are shown while it loads and when it fails. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, placeholder: Int? = null, error: Int? = null) {
        // The application's request manager, as the app's own Glide calls use: Glide.with(view) would add
        // its headless fragment to the activity, where screens look for their last fragment (SerialActivity's Back).
        var request = Glide.with(view.context.applicationContext).load(url)
        if (placeholder != null) request = request.placeholder(placeholder)
        if (error != null) request = request.error(error)
        request.into(view)
    }

    /**
     * The form Java callers use: [defaults] is the Kotlin default-argument mask of the call
     * (bit 4 = placeholder, bit 8 = error left at their defaults).
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int?, error: Int?, defaults: Int) =
        loadImage(view, url, if (defaults and 4 != 0) null else placeholder, if (defaults and 8 != 0) null else error)

    /** Shows the screenshot as the background of the fragment's view; null leaves it as it is. */
    @JvmStatic
    fun setBackground(fragment: Fragment, bitmap: Bitmap?) {
        // darkened (black_79 over it), so the overlay's own texts are the ones that read, not the screenshot's
        if (bitmap != null) fragment.view?.background = BitmapDrawable(fragment.resources, bitmap).apply {
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(fragment.requireContext(), R.color.black_79), PorterDuff.Mode.SRC_ATOP)
        }
    }

    // ---- fragments ----

    /**
     * Puts [fragment] into the activity's content container (R.id.rows_container) in place of the
     * one there; when there was one, Back brings it back.
     */
    private fun putFragment(activity: FragmentActivity, fragment: Fragment, tag: String) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction().replace(R.id.rows_container, fragment, tag)
        if (manager.findFragmentById(R.id.rows_container) != null) transaction.addToBackStack(tag)
        transaction.commit()
    }

    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment) =
        putFragment(activity, fragment, TAG_FRAGMENT)

    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment) =
        putFragment(activity, fragment, TAG_CURRENT_FRAGMENT)

    /**
     * Adds [fragment] on top of the content, hiding the fragment shown there; Back removes it and
     * shows the hidden one again.
     */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentById(R.id.rows_container)?.let { transaction.hide(it) }
        transaction.add(R.id.rows_container, fragment, TAG_FRAGMENT_ADD)
            .addToBackStack(TAG_FRAGMENT_ADD)
            .commit()
    }

    // ---- live data ----

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>?, action: (T) -> Unit) {
        data?.observe(owner, CallbackObserver(action))
    }

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>?, observer: Observer<in T>) {
        data?.observe(owner, observer)
    }

    // ---- screen state ----

    /**
     * The screen leaves the front: the shared reference to the current screen's root view, which
     * each screen sets when it resumes, is cleared.
     */
    @JvmStatic
    fun onActivityPaused() {
        Defaults.rootViewReference = WeakReference<View?>(null)
    }

    @JvmStatic
    fun hideSystemUi() = onActivityPaused()

    // ---- update download progress ----

    /**
     * Shows the update progress views of [activity] (R.id.progressText, R.id.progressProgress) and
     * fills them with each progress value of the running download.
     */
    @JvmStatic
    fun observeDownload(activity: Activity, manager: UpdateManager): Disposable {
        activity.findViewById<View>(R.id.progressText)?.visibility = View.VISIBLE
        activity.findViewById<View>(R.id.progressProgress)?.visibility = View.VISIBLE
        return manager.progress
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressSubscriber(activity))
    }

    /** No download runs: the progress subscription is ended and the progress views hidden. */
    @JvmStatic
    fun stopObservingDownload(task: Disposable?, activity: Activity) {
        task?.dispose()
        activity.findViewById<View>(R.id.progressText)?.visibility = View.GONE
        activity.findViewById<View>(R.id.progressProgress)?.visibility = View.GONE
    }

    @JvmStatic
    fun checkForUpdate(task: Disposable?, activity: Activity) = stopObservingDownload(task, activity)

    // ---- player ----

    @JvmStatic
    fun isPreroll(item: MediaItem): Boolean = item.playbackProperties?.tag == PREROLL_TAG

    @JvmStatic
    fun toAmplitudeQuality(quality: VideoQuality): QualityProperty = when (quality) {
        VideoQuality.Q_AUTO -> QualityProperty.AUTO
        VideoQuality.Q_480 -> QualityProperty.Q_480
        VideoQuality.Q_720 -> QualityProperty.Q_720
        VideoQuality.Q_1080 -> QualityProperty.Q_1080
        VideoQuality.Q_2160 -> QualityProperty.Q_2160
    }

    // ---- lists and text ----

    /** The genre text of a film ("драма, комедия") as a list of names. */
    @JvmStatic
    fun toGenreList(genre: String?): List<String> =
        genre?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /** [items] in groups of [size] (the last may be shorter). */
    @JvmStatic
    fun <T> splitIntoChunks(size: Int, items: List<T>): List<List<T>> = items.chunked(size)

    @JvmStatic
    fun <T> splitIntoParts(size: Int, items: List<T>): ArrayList<List<T>> = ArrayList(items.chunked(size))

    @JvmStatic
    fun <T> listOf(item: T): List<T> = java.util.Collections.singletonList(item)

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default
}
