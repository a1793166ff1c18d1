package app.launcher

import java.lang.ref.WeakReference

object Defaults {
    const val defaultValue = 0
    /**
     * Created with a null referent, so get() on it returns null.
     */
    private val weakValue = WeakReference<Any>(null)
}
