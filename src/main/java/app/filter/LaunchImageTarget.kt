/*
 * Runs when the launch screen's animated image finishes. With no saved token it opens the login
 * screen. Otherwise it checks the subscription and passes the result on to navigation.
 */
package app.filter

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import io.reactivex.ObservableSource
import innova.filmsclub.android.tv.ui.activity.LaunchActivity
import innova.filmsclub.android.tv.ui.activity.LoginActivity
import innova.filmsclub.android.tv.utils.Settings

class LaunchImageTarget(private val owner : LaunchActivity.ImageLoadListener, private val activity: LaunchActivity) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        if (Settings.token == null) {
            LaunchActivity.startWithExtras(owner.activity, LoginActivity::class.java)
        } else {
            // Any earlier check is disposed first, so only one request stays live, and the new
            // subscription is stored for later disposal. retryWhen resubscribes on the schedule
            // set by TimedRetryTransformer, and errors that still get through go to
            // LaunchErrorSubscriber.
            activity.disposable?.dispose()
            activity.disposable = activity.dataController.isSubscribed().toObservable().retryWhen { TimedRetryTransformer.INSTANCE.apply(it) as ObservableSource<*> }
                .subscribe(BindingNavigator(activity), LaunchErrorSubscriber(activity))
        }
    }
}
