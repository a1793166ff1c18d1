package app.injection

import android.app.Activity
import dagger.android.AndroidInjection

/**
 * Injects an activity's @Inject members from the app's graph (the activity's own injector, which
 * also serves its fragments when the activity hands out injectors).
 */
object FragmentInjector {
    @JvmStatic
    fun inject(activity: Activity) = AndroidInjection.inject(activity)
}
