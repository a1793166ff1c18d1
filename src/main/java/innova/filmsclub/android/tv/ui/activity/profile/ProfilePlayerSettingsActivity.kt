package innova.filmsclub.android.tv.ui.activity.profile

import android.os.Bundle
import app.analytics.AmplitudeEvent
import app.profile.viewmodel.ApiStatsViewModel
import app.profile.viewmodel.QualitySelectionListener
import app.profile.viewmodel.SettingsErrorConsumer
import app.profile.viewmodel.UserActionConsumer
import app.data.realm.showMessage
import innova.filmsclub.android.tv.databinding.ActivityProfilePlayerSettingsBinding
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.utils.PlayQuality
import innova.filmsclub.android.tv.utils.PlayerSettings
import j.m.b.o_2
import j.p.g0
import j.p.i0
import j.p.j0
import j.p.l0
import j.p.m0
import javax.inject.Inject

class ProfilePlayerSettingsActivity : o_2() {

    @Inject
    internal lateinit var factory: i0

    lateinit var binding: ActivityProfilePlayerSettingsBinding

    /**
     * The lookup uses ViewModelProvider's default key for the class. An instance already in
     * viewModelStore is reused, and a new one is built only when the slot is empty or holds
     * another type.
     */
    private val viewModel: ApiStatsViewModel by lazy {
        val viewModelFactory = factory
        val store: m0 = viewModelStore
        val canonicalName = ApiStatsViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var model: g0? = store.a[key]
        if (ApiStatsViewModel::class.java.isInstance(model)) {
            if (viewModelFactory is l0) {
                viewModelFactory.b(model)
            }
        } else {
            // Factories of type j0 also receive the store key.
            model = if (viewModelFactory is j0) {
                viewModelFactory.c(key, ApiStatsViewModel::class.java)
            } else {
                viewModelFactory.a(ApiStatsViewModel::class.java)
            }
            // a replaced model is cleared
            store.a.put(key, model)?.b()
        }
        model as ApiStatsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k.h.a.e.a.H(this)
        binding = ActivityProfilePlayerSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request is added to the view model's disposables, so its lifetime follows theirs.
        viewModel.disposables
            .c(Api.request(viewModel.api.user()).i(
                UserActionConsumer {
                    showMessage(this, "Тут должны получить список качеств")
                }, SettingsErrorConsumer
            ))

        // Any quality not listed here checks the Auto button.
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

        // The listener is attached after the saved quality is checked, so restoring that choice
        // does not reach QualitySelectionListener.
        binding.secondaryRadioGroup.setOnCheckedChangeListener(QualitySelectionListener)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation.
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_PLAYER_SETTINGS)
    }

}
