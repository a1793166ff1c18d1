package innova.filmsclub.android.tv.databinding

import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import app.tv.binding.RadioGroupHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import innova.filmsclub.android.tv.R

/**
 * The view binding of activity_profile_player_settings, whose root is the RadioGroup
 * secondaryRadioGroup holding one radio button per default quality. The views are held by
 * RadioGroupHolder (root group, the radios in the order rb1080, rb2160, rb480, rb720, rbAuto,
 * and the secondary group, which is the root itself).
 */
class ActivityProfilePlayerSettingsBinding private constructor(private val holder: RadioGroupHolder) : ViewBinding {

    val rb1080: MaterialRadioButton get() = holder.firstRadio
    val rb2160: MaterialRadioButton get() = holder.secondRadio
    val rb480: MaterialRadioButton get() = holder.thirdRadio
    val rb720: MaterialRadioButton get() = holder.fourthRadio
    val rbAuto: MaterialRadioButton get() = holder.fifthRadio
    val secondaryRadioGroup: RadioGroup get() = holder.secondaryRadioGroup

    override fun getRoot(): RadioGroup = holder.radioGroup

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityProfilePlayerSettingsBinding {
            val root = inflater.inflate(R.layout.activity_profile_player_settings, null, false) as RadioGroup
            return ActivityProfilePlayerSettingsBinding(
                RadioGroupHolder(
                    root,
                    root.findViewById(R.id.rb1080),
                    root.findViewById(R.id.rb2160),
                    root.findViewById(R.id.rb480),
                    root.findViewById(R.id.rb720),
                    root.findViewById(R.id.rbAuto),
                    root
                )
            )
        }
    }
}
