package core.common.android.injection

import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** Injects the fragment's @Inject members, from its activity's injector or the app's. */
fun Fragment.inject() = AndroidSupportInjection.inject(this)
