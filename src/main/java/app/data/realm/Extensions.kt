@file:JvmName("ViewExtensions")

package app.data.realm

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.subscription.UpdateManager
import app.subscription.VideoQuality
import c.a.a.a.glide.listeners.BitmapCopyListener
import com.google.android.exoplayer2.MediaItem
import innova.filmsclub.android.tv.App
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.custom.CheckableImageButton
import innova.filmsclub.android.tv.utils.amplitude.properties.QualityProperty
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream

/*
 * The helpers of ViewUtils as top-level functions and extensions, under every name the screens
 * call them by. Each hands on to one implementation in ViewUtils.
 */

// ---- logging ----

fun Any.log(message: String) = ViewUtils.logDebug(this, message)

fun Any.logDebug(message: String) = ViewUtils.logDebug(this, message)

fun Any.logError(error: Throwable) = ViewUtils.logError(this, error)

fun Any.logError(message: String?) = ViewUtils.logError(this, message)

@JvmName("logErrorOf")
fun logError(owner: Any, error: Throwable) = ViewUtils.logError(owner, error)

/** Called on every genre card bind: a debug trace of the genre shown. */
fun Any.trackGenre(key: String) = ViewUtils.logDebug(this, "genre $key")

/** A readable name of the view for logs: the entry name of its id, else its class name. */
fun viewName(view: View): String =
    if (view.id == View.NO_ID) view.javaClass.simpleName
    else try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Resources.NotFoundException) {
        view.javaClass.simpleName
    }

// ---- messages ----

@JvmName("showToastIn")
fun Context.showToast(message: String?) = ViewUtils.showToast(this, message)

fun showToast(context: Context, message: String?) = ViewUtils.showToast(context, message)

fun showMessage(activity: Activity, message: String?) = ViewUtils.showMessage(activity, message)

/** An error of the screen's check: shown to the user with its message. */
fun Fragment.showError(error: Throwable) {
    Toast.makeText(requireContext(), error.message ?: error.toString(), Toast.LENGTH_LONG).show()
}

// ---- sizes ----

/** dp to pixels. */
val Float.dp: Int get() = ViewUtils.dpToPx(this)

val Float.px: Int get() = ViewUtils.dpToPx(this)

fun dp(value: Float): Int = ViewUtils.dpToPx(value)

fun dpToPx(dp: Float): Int = ViewUtils.dpToPx(dp)

fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp.toFloat())

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = ViewUtils.dpToPx(this)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = ViewUtils.dpToPx(this.toFloat())

/**
 * The side margin the presenter's item views carry. The item layouts of the rows carry none of
 * their own, so the rows inset their grid by their spacing alone.
 */
fun Presenter.itemMargin(): Int = 0

fun Presenter.horizontalMargin(): Int = itemMargin()

// ---- visibility ----

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.visibleIf(condition: Boolean) = ViewUtils.setVisible(this, condition)

fun View.goneIf(condition: Boolean) = ViewUtils.setVisible(this, !condition)

/** VISIBLE or GONE. */
var View.visible: Boolean
    @JvmName("isShown") get() = visibility == View.VISIBLE
    @JvmName("setShown") set(value) = ViewUtils.setVisible(this, value)

var View.isVisible: Boolean
    @JvmName("isShownNow") get() = visibility == View.VISIBLE
    @JvmName("setShownNow") set(value) = ViewUtils.setVisible(this, value)

/** INVISIBLE (keeping its place in the layout) or VISIBLE. */
var View.hidden: Boolean
    get() = visibility == View.INVISIBLE
    set(value) {
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

/** VISIBLE or INVISIBLE (keeping its place in the layout). */
fun View.takeVisibleFromInvisible(visible: Boolean) {
    hidden = !visible
}

// ---- focus ----

fun View.applyFocusEffect() = ViewUtils.setFocusAnimation(this)

fun View.setupView() = ViewUtils.setFocusAnimation(this)

fun View.setupFocus() {
    isFocusable = true
    ViewUtils.setFocusAnimation(this)
}

fun View.setFocusChangeAction(action: (View, Boolean) -> Unit) = ViewUtils.animateFocus(this, action)

fun View.setFocusTint(action: (View, Boolean) -> Unit) = ViewUtils.animateFocus(this, action)

fun View.applyTint(action: (View, Boolean) -> Unit) = ViewUtils.animateFocus(this, action)

/** Underlined like a link, and zooming on focus. */
fun styleAsLink(view: TextView) {
    view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    view.isFocusable = true
    view.applyFocusEffect()
}

fun TextView.setShadow() {
    setShadowLayer(4f, 0f, 2f, Color.BLACK)
}

/** Only the presenter's setChecked changes the button: a click no longer toggles it. */
fun CheckableImageButton.disableCheck() {
    toggleOnClick = false
}

// ---- images ----

fun ImageView.loadImage(url: String?, placeholder: Int? = null, error: Int? = null) =
    ViewUtils.loadImage(this, url, placeholder, error)

fun ImageView.loadBannerImage(url: String?, placeholder: Int? = null, error: Int? = null) =
    ViewUtils.loadImage(this, url, placeholder, error)

fun ImageView.loadImageUrl(url: String?) = ViewUtils.loadImage(this, url)

fun ImageView.loadWithDefaults(url: String?) = ViewUtils.loadImage(this, url)

fun Fragment.setBackground(bitmap: Bitmap?) = ViewUtils.setBackground(this, bitmap)

fun Fragment.createBackgroundForScreenshot(bitmap: Bitmap?) = ViewUtils.setBackground(this, bitmap)

/** A copy of what the window shows in this view's area, handed to [callback] when it succeeds. */
fun View.loadBitmapFromViewBySdk26Descending(activity: Activity, callback: (Bitmap) -> Unit) {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val location = IntArray(2)
    getLocationInWindow(location)
    val area = Rect(location[0], location[1], location[0] + width, location[1] + height)
    PixelCopy.request(activity.window, area, bitmap, BitmapCopyListener(callback, bitmap), Handler(Looper.getMainLooper()))
}

/** The view drawn into a bitmap; null while it has no size. */
fun View.loadBitmapFromViewBySdkUnder26Descending(): Bitmap? {
    if (width <= 0 || height <= 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** The bitmap as JPEG bytes (for a fragment's "background" argument). */
fun Bitmap.toByteArray(): ByteArray {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 90, out)
    return out.toByteArray()
}

// ---- fragments ----

fun FragmentActivity.showFragment(fragment: Fragment) = ViewUtils.showFragment(this, fragment)

fun FragmentActivity.addFragment(fragment: Fragment) = ViewUtils.addFragment(this, fragment)

fun FragmentActivity.addCurrentFragment(fragment: Fragment) = ViewUtils.addFragment(this, fragment)

// ---- live data ----

fun <T> LifecycleOwner.observe(data: LiveData<T>?, action: (T) -> Unit) = ViewUtils.observe(this, data, action)

fun <T> LifecycleOwner.observeData(data: LiveData<T>?, action: (T) -> Unit) = ViewUtils.observe(this, data, action)

// ---- screen state ----

fun Activity.dispose() = ViewUtils.onActivityPaused()

fun Activity.clearScreenState() = ViewUtils.onActivityPaused()

fun Activity.unsubscribe() = ViewUtils.onActivityPaused()

// ---- update download progress ----

fun Activity.subscribeDownloadProgress(manager: UpdateManager): Disposable = ViewUtils.observeDownload(this, manager)

fun subscribeToDownload(activity: Activity, manager: UpdateManager): Disposable = ViewUtils.observeDownload(activity, manager)

fun clearDownloadProgress(task: Disposable?, activity: Activity) = ViewUtils.stopObservingDownload(task, activity)

fun disposeDownloadSubscription(task: Disposable?, activity: Activity) = ViewUtils.stopObservingDownload(task, activity)

// ---- player ----

/** True for an item that carries no episode (a pre-roll or a placeholder). */
fun MediaItem.isEmptyItem(): Boolean = playbackProperties?.tag !is app.player.data.PlayerListItem

fun VideoQuality.toAnalyticsName(): QualityProperty = ViewUtils.toAmplitudeQuality(this)

// ---- text ----

fun String?.toGenreList(): List<String> = ViewUtils.toGenreList(this)

/** True when this version (e.g. "3.0.1") is above the installed one. */
fun String?.isNewerVersion(): Boolean {
    if (this == null) return false
    val context = App.appContext ?: return false
    val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    val offered = versionParts(this)
    val current = versionParts(installed)
    for (i in 0 until maxOf(offered.size, current.size)) {
        val a = offered.getOrElse(i) { 0 }
        val b = current.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    return false
}

private fun versionParts(version: String): List<Int> =
    version.split('.').map { part -> part.filter { it.isDigit() }.toIntOrNull() ?: 0 }

fun getLastDigit(n: Int): Int = n % 10

fun getTwoLastDigits(n: Int): Int = n % 100

/** "N час", "N часа", "N часов". */
fun Resources.pluralsTimeHour(hours: Int): String = russianPlural(
    hours, R.string.plurals_time_hour_zero, R.string.plurals_time_hour_one, R.string.plurals_time_hour_two,
    R.string.plurals_time_hour_few, R.string.plurals_time_hour_many, R.string.plurals_time_hour_other
)

/** "N день", "N дня", "N дней". */
fun Resources.pluralsTimeDays(days: Int): String = russianPlural(
    days, R.string.plurals_time_day_zero, R.string.plurals_time_day_one, R.string.plurals_time_day_two,
    R.string.plurals_time_day_few, R.string.plurals_time_day_many, R.string.plurals_time_day_other
)

/** Endings 11–14 take the "many" form, then the last digit decides (as for the minutes). */
private fun Resources.russianPlural(n: Int, zero: Int, one: Int, two: Int, few: Int, many: Int, other: Int): String =
    if (getTwoLastDigits(n) in 11..14) getString(many, n)
    else when (getLastDigit(n)) {
        0 -> getString(zero, n)
        1 -> getString(one, n)
        2 -> getString(two, n)
        in 3..4 -> getString(few, n)
        in 5..9 -> getString(many, n)
        else -> getString(other, n)
    }

/**
 * The episode card's time text, from the watched seconds [time] and the watched [percent]
 * (0–100): the time left, or, while no share is known, the time watched.
 */
fun formatRemainingTime(time: Int, percent: Float): CharSequence = when {
    percent >= 100f -> "Просмотрено"
    percent > 0f -> "Осталось " + formatSeconds((time * (100f - percent) / percent).toInt())
    else -> "Просмотрено " + formatSeconds(time)
}

fun formatDuration(time: Int, percent: Float): CharSequence = formatRemainingTime(time, percent)

private fun formatSeconds(seconds: Int): String {
    val minutes = (seconds + 59) / 60
    return if (minutes >= 60) "${minutes / 60} ч ${minutes % 60} мин" else "$minutes мин"
}
