/*
 * Lets the user pick the default playback quality from a radio group. ApiStatsViewModel is fetched
 * lazily from this activity's ViewModelStore through the injected factory, so it must not be
 * touched before injection. onCreate adds a user() request to the view model's disposables and
 * checks and focuses the radio button for PlayerSettings.defaultPlayQuality. Only after that does
 * it attach QualitySelectionListener, and onResume logs OPEN_PLAYER_SETTINGS.
 */
package innova.filmsclub.android.tv.ui.activity.profile

import android.os.Bundle
import app.analytics.AmplitudeEvent
import app.profile.viewmodel.ApiStatsViewModel
import app.profile.viewmodel.QualitySelectionListener
import app.profile.viewmodel.SettingsErrorConsumer
import app.profile.viewmodel.UserActionConsumer
import app.data.realm.showMessage
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import innova.filmsclub.android.tv.databinding.ActivityProfilePlayerSettingsBinding
import innova.filmsclub.android.tv.network.Api
import app.subscription.VideoQuality as PlayQuality
import innova.filmsclub.android.tv.utils.PlayerSettings
import androidx.fragment.app.FragmentActivity as o_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as i0
import androidx.lifecycle.ViewModelStore as m0
import javax.inject.Inject

class ProfilePlayerSettingsActivity : o_2() {

    @Inject
    internal lateinit var factory: i0

    lateinit var binding: ActivityProfilePlayerSettingsBinding

    /**
     * Being lazy, this first runs at the user() request, after inject has filled factory.
     */
    private val viewModel: ApiStatsViewModel by lazy {
        val viewModelFactory = factory
        val store: m0 = viewModelStore
        // Local and anonymous classes have no canonical name, so the key below cannot be built for
        // them.
        val canonicalName = ApiStatsViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This is ViewModelProvider's default key form, so get(ApiStatsViewModel::class.java) on
        // the same store returns this same instance.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var model: ViewModel? = ViewModelProvider(store, viewModelFactory).get(key, ApiStatsViewModel::class.java)
        model as ApiStatsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        binding = ActivityProfilePlayerSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.disposables
            .add(Api.request(viewModel.api.user()).subscribe(
                UserActionConsumer {
                    showMessage(this, "Тут должны получить список качеств")
                }, SettingsErrorConsumer.INSTANCE
            ))

        // For example Q_720 checks rb720, and any value not listed falls back to rbAuto.
        when (PlayerSettings.defaultPlayQuality) {
            PlayQuality.Q_480 -> binding.rb480
            PlayQuality.Q_720 -> binding.rb720
            PlayQuality.Q_1080 -> binding.rb1080
            PlayQuality.Q_2160 -> binding.rb2160
            else -> binding.rbAuto
        }.apply {
            isChecked = true
            requestFocus()
        }

        // The listener is attached after the preselection, so checking the initial button above
        // does not trigger it.
        binding.secondaryRadioGroup.setOnCheckedChangeListener(QualitySelectionListener.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_PLAYER_SETTINGS)
    }

}
