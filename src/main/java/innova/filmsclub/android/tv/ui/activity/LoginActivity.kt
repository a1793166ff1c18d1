/*
 * Serves as the device-binding screen. onCreate resets the signed-in state: User.pk becomes -1,
 * the analytics user id is set to null and the socket service is removed. It then shows
 * BindDeviceFragment with the "unbind" flag taken from the intent. start always sets that flag to
 * true and clears the task. The activity implements HasAndroidInjector, so fragments it hosts are
 * injected from dispatchingAndroidInjector.
 */
package innova.filmsclub.android.tv.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.analytics.AmplitudeStats
import app.data.realm.ViewUtils
import app.launcher.Defaults
import app.tv.login.BindDeviceFragment
import app.ui.fragment.ScreenFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.utils.User
import java.lang.ref.WeakReference
import javax.inject.Inject

class LoginActivity : FragmentActivity(), HasAndroidInjector {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, LoginActivity::class.java)
                    .putExtra("unbind", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var socketManager: StreamSocketImpl

    @Inject
    lateinit var amplitudeStats: AmplitudeStats

    lateinit var unbindFragment: ScreenFragment

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate makes the injector ready when super re-attaches any
        // restored fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        User.pk = -1
        amplitudeStats.setUserId2(null)
        socketManager.removeSocketService()
        unbindFragment = BindDeviceFragment()
        // The flag is false when the activity is started without start, because getBooleanExtra
        // then falls back to false.
        unbindFragment.arguments = bundleOf("unbind" to intent.getBooleanExtra("unbind", false))
        ViewUtils.showFragment(this, unbindFragment)
    }

    override fun onPause() {
        super.onPause()
        ViewUtils.hideSystemUi()
    }

    override fun onResume() {
        super.onResume()
        // Publishes the rows container as the shared root view while this screen is in front.
        Defaults.rootViewReference = WeakReference(findViewById<View>(R.id.rows_container))
    }
}
