package app.launcher

import android.view.View
import java.lang.ref.WeakReference

object Defaults {
    const val defaultValue = 0
    /**
     * The root view of the screen in front: each screen sets it when it resumes, and it is cleared
     * when the screen pauses.
     * Created with a null referent, so get() on it returns null.
     */
    @JvmStatic
    var rootViewReference = WeakReference<View?>(null)
}
