/*
 * Player settings panel with radio groups for video quality and playback speed. After XML
 * inflation, onFinishInflate looks up every child view, builds a SettingsBinding and attaches a
 * PlayerFocusListener to binding.summaryText. bindQualityData then checks the current speed and
 * quality, shows only the allowed quality buttons and wires their clicks. A quality click posts
 * the choice as a fragment result on PlayerActivity's fragment, while speed changes go to a
 * PlaybackSpeedListener. bindQualityData reads binding, so onFinishInflate must have run first.
 */
package innova.filmsclub.android.tv.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.tv.binding.SettingsBinding
import app.subscription.VideoQuality
import app.ui.player.PlaybackSpeedListener
import app.ui.player.PlayerFocusListener
import app.player.PlayerQualityData
import app.data.realm.ViewUtils

import com.google.android.material.radiobutton.MaterialRadioButton

import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.PlayerActivity

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf

class PlayerSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: SettingsBinding

    init {
        inflate(context, R.layout.layer_player_settings, this)
    }

    /**
     * The view's context must be a PlayerActivity, or the cast throws. The choice travels under
     * key player_settings as the enum ordinal in player_quality, so receivers must map it back
     * with the same VideoQuality order.
     */
    private fun settingsFragmentQualityResult(videoQuality: VideoQuality) {
        (context as PlayerActivity).fragment.setFragmentResult(
            "player_settings", bundleOf(
                "player_quality" to videoQuality.ordinal,
            )
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundColor(context.getColor(R.color.black_79))

        val rb1080 = findViewById<MaterialRadioButton>(R.id.rb1080)
        val rb2160 = findViewById<MaterialRadioButton>(R.id.rb2160)
        val rb480 = findViewById<MaterialRadioButton>(R.id.rb480)
        val rb720 = findViewById<MaterialRadioButton>(R.id.rb720)
        val rbAuto = findViewById<MaterialRadioButton>(R.id.rbAuto)
        val rbX05 = findViewById<MaterialRadioButton>(R.id.rb_x0_5)
        val rbX075 = findViewById<MaterialRadioButton>(R.id.rb_x0_75)
        val rbX1 = findViewById<MaterialRadioButton>(R.id.rb_x1)
        val rbX125 = findViewById<MaterialRadioButton>(R.id.rb_x1_25)
        val rbX2 = findViewById<MaterialRadioButton>(R.id.rb_x2)
        val rgQuality = findViewById<RadioGroup>(R.id.rgQuality)
        val rgSpeed = findViewById<RadioGroup>(R.id.rgSpeed)
        val tvHideSettings = findViewById<AppCompatTextView>(R.id.tvHideSettings)
        val tvSpeedSubtitle = findViewById<TextView>(R.id.tvSpeedSubtitle)
        val tvVideoSubtitle = findViewById<TextView>(R.id.tvVideoSubtitle)
        val view4 = findViewById<View>(R.id.view4)

        // The first missing view decides the error message
        val missingId = when {
            rb1080 == null -> R.id.rb1080
            rb2160 == null -> R.id.rb2160
            rb480 == null -> R.id.rb480
            rb720 == null -> R.id.rb720
            rbAuto == null -> R.id.rbAuto
            rbX05 == null -> R.id.rb_x0_5
            rbX075 == null -> R.id.rb_x0_75
            rbX1 == null -> R.id.rb_x1
            rbX125 == null -> R.id.rb_x1_25
            rbX2 == null -> R.id.rb_x2
            rgQuality == null -> R.id.rgQuality
            rgSpeed == null -> R.id.rgSpeed
            tvHideSettings == null -> R.id.tvHideSettings
            tvSpeedSubtitle == null -> R.id.tvSpeedSubtitle
            tvVideoSubtitle == null -> R.id.tvVideoSubtitle
            view4 == null -> R.id.view4
            else -> {
                // Reached only when all sixteen lookups found a view.
                binding = SettingsBinding(
                    this,
                    rb1080, rb2160, rb480,
                    rb720, rbAuto, rbX05,
                    rbX075, rbX1, rbX125,
                    rbX2, rgQuality, rgSpeed,
                    tvHideSettings, tvSpeedSubtitle,
                    tvVideoSubtitle, view4,
                )
                // The focus listener is attached once here, while click and speed listeners are
                // attached later in bindQualityData.
                binding.summaryText.onFocusChangeListener = PlayerFocusListener(this)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun bindQualityData(playerQualityData: PlayerQualityData, currentSpeed: Float) {
        // Matches exact float values; any other speed, such as 2f or 1.5f, falls to the else
        // branch and checks x2.
        when (currentSpeed) {
            1f ->
                binding.secondaryGroup.check(R.id.rb_x1)

            1.25f ->
                binding.secondaryGroup.check(R.id.rb_x1_25)

            0.5f ->
                binding.secondaryGroup.check(R.id.rb_x0_5)

            0.75f ->
                binding.secondaryGroup.check(R.id.rb_x0_75)

            else -> {
                binding.secondaryGroup.check(R.id.rb_x2)
            }
        }
        // All quality buttons are hidden first, so only those in the filtered list can reappear
        // and buttons shown by an earlier call do not linger.
        setQualitiesVisible(false)
        // If maxAvailableQuality is all digits and parses as an Int, it caps the list. With 720,
        // only qualities whose height is at most 720 are kept, and Q_AUTO is dropped. A null,
        // non-numeric or Int-overflowing value leaves the full list, Q_AUTO included.
        val qualities = (playerQualityData.maxAvailableQuality?.let {
            if (TextUtils.isDigitsOnly(it)) {
                it.toIntOrNull()
            } else null
        }?.let { maxHeight ->
            playerQualityData.list.filter { it.height <= maxHeight && it != VideoQuality.Q_AUTO }
        } ?: playerQualityData.list)

        for (q in qualities) {
            // A button becomes visible only when its tag equals the quality's enum name. The
            // current quality, if it is in the list, becomes the checked button of primaryGroup.
            when (q) {
                VideoQuality.Q_AUTO -> {
                    ViewUtils.setVisible(binding.rbAuto, q.name == binding.rbAuto.tag)
                    if (playerQualityData.current == q) binding.primaryGroup.check(R.id.rbAuto)
                }

                VideoQuality.Q_480 -> {
                    ViewUtils.setVisible(binding.rb480, q.name == binding.rb480.tag)
                    if (playerQualityData.current == q) binding.primaryGroup.check(R.id.rb480)
                }

                VideoQuality.Q_720 -> {
                    ViewUtils.setVisible(binding.rb720, q.name == binding.rb720.tag)
                    if (playerQualityData.current == q) binding.primaryGroup.check(R.id.rb720)
                }

                VideoQuality.Q_2160 -> {
                    ViewUtils.setVisible(binding.rb2160, q.name == binding.rb2160.tag)
                    if (playerQualityData.current == q) binding.primaryGroup.check(R.id.rb2160)
                }

                else -> {
                    ViewUtils.setVisible(binding.rb1080, q.name == binding.rb1080.tag)
                    if (playerQualityData.current == q) binding.primaryGroup.check(R.id.rb1080)
                }
            }
        }
        // Each button posts its own fixed quality; calling bindQualityData again replaces these
        // listeners.
        binding.rbAuto.setOnClickListener {
            settingsFragmentQualityResult(VideoQuality.Q_AUTO)
        }
        binding.rb480.setOnClickListener {
            settingsFragmentQualityResult(VideoQuality.Q_480)
        }
        binding.rb720.setOnClickListener {
            settingsFragmentQualityResult(VideoQuality.Q_720)
        }
        binding.rb1080.setOnClickListener {
            settingsFragmentQualityResult(VideoQuality.Q_1080)
        }
        binding.rb2160.setOnClickListener {
            settingsFragmentQualityResult(VideoQuality.Q_2160)
        }
        // On the first call this is registered after the speed button was checked, so that initial
        // check does not reach PlaybackSpeedListener. On later calls, the listener from the
        // earlier call is still attached when check runs.
        binding.secondaryGroup.setOnCheckedChangeListener(PlaybackSpeedListener(this))
    }

    /**
     * Sets all five quality buttons' visibility together; bindQualityData calls it with false
     * before showing the allowed ones.
     */
    private fun setQualitiesVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.rbAuto, visible)
        ViewUtils.setVisible(binding.rb480, visible)
        ViewUtils.setVisible(binding.rb720, visible)
        ViewUtils.setVisible(binding.rb1080, visible)
        ViewUtils.setVisible(binding.rb2160, visible)
    }
}
