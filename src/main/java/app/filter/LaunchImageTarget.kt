package app.filter

import android.graphics.drawable.Drawable
import innova.filmsclub.android.tv.ui.activity.LaunchActivity
import innova.filmsclub.android.tv.ui.activity.LoginActivity
import innova.filmsclub.android.tv.utils.Settings

class LaunchImageTarget(private val owner : LaunchActivity.ImageLoadListener, private val activity: LaunchActivity) : j.v.a.a.b() {

    override fun a(drawable: Drawable) {
        // Without token2 the login screen opens and no subscription check runs.
        if (Settings.token2 == null) {
            LaunchActivity.startWithExtras(owner.activity, LoginActivity::class.java)
        } else {
            // Any earlier check is disposed before being replaced, so only one subscription result
            // reaches BindingNavigator.
            activity.disposable?.dispose()
            activity.disposable = m.a.s.e.e.i_2(activity.checkSubscriptionWrapper.isSubscribed().toObservable(), TimedRetryTransformer)
                .subscribe(BindingNavigator(activity), LaunchErrorSubscriber(activity))
        }
    }
}
