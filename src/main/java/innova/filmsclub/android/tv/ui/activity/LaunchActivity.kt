/*
 * Acts as the splash screen. On every resume it hides the system UI and fires three requests:
 * domain settings through window4, cached genres and cached collections. Their results go to
 * shared singleton subscribers. It also plays an animated logo GIF through Glide.
 * LogoAnimationListener limits the GIF to one loop and registers a LaunchImageTarget, built from
 * the listener and this activity, as the animation callback. startWithExtras opens another
 * activity in a fresh task and carries this activity's intent extras over to it.
 */
package innova.filmsclub.android.tv.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.data.realm.ViewUtils
import app.filter.CollectionErrorLogger
import app.filter.DomainSettingSubscriber
import app.filter.GenreErrorLogger
import app.filter.GenreListLogger
import app.filter.LaunchErrorIgnorer
import app.filter.LaunchImageTarget
import app.filter.LaunchListCallback
import app.launcher.Defaults
import app.subscription.SubscriptionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.cached.getCollectionsCached
import innova.filmsclub.android.tv.network.cached.getGenresCached
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

class LaunchActivity : FragmentActivity() {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Extras from the launching intent are copied only if present. NEW_TASK together with
         * CLEAR_TASK removes the current task's activities, so Back cannot return to the calling
         * screen.
         */
        fun startWithExtras(context: Activity, activity: Class<out Activity>) {
            val intent = Intent(context, activity)
            context.intent.extras?.also { intent.putExtras(it) }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var dataController: SubscriptionManager

    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_launch)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the shared root reference while paused means code reading
        // Defaults.rootViewReference finds no view for this screen.
        Defaults.rootViewReference = WeakReference<View?>(null)
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.hideSystemUi()

        // These requests run on every resume, so returning to this screen requests the domain
        // settings, genres and collections again.
        Api.request(api.window4())
            .subscribe(DomainSettingSubscriber.INSTANCE, LaunchErrorIgnorer.INSTANCE)
        api.getGenresCached()
            .subscribe(GenreListLogger.INSTANCE, GenreErrorLogger.INSTANCE)
        api.getCollectionsCached()
            .subscribe(LaunchListCallback.INSTANCE, CollectionErrorLogger.INSTANCE)

        Glide.with(this)
            .asGif()
            .load(R.drawable.flex_logo_animation_big)
            .listener(LogoAnimationListener(this))
            .into(findViewById<ImageView>(R.id.imageView))
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    /**
     * What the end-of-logo callback needs: the activity to route from.
     */
    interface ImageLoadListener {
        val activity: Activity
    }

    /**
     * It is an inner class so it can hand this@LaunchActivity to LaunchImageTarget along with
     * itself.
     */
    inner class LogoAnimationListener(override val activity: Activity) : RequestListener<GifDrawable>, ImageLoadListener {

        override fun onResourceReady(
            resource: GifDrawable?,
            model: Any?,
            target: Target<GifDrawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            resource?.apply {
                // A loop count of one makes the GIF play once and stop, so the registered
                // animation callback can be told that it ended.
                setLoopCount(1)
                registerAnimationCallback(LaunchImageTarget(this@LogoAnimationListener, this@LaunchActivity))
            }
            // Returning false lets Glide continue and set the drawable into the ImageView as
            // usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves failure handling to Glide. No animation callback is
            // registered in this case, so this listener starts nothing further.
            return false
        }
    }
}
