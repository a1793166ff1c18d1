package app.tv.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import innova.filmsclub.android.tv.ui.custom.PlayerSettingsView;

/**
 * Holds the views of the player's settings panel (layer_player_settings): the five quality radios,
 * the quality group (primaryGroup), the speed group (secondaryGroup) and the "hide settings" text
 * (summaryText). Callers pass the views in the layout's id order.
 */
public final class SettingsBinding {
    public final PlayerSettingsView root;

    public final MaterialRadioButton rbAuto;

    public final MaterialRadioButton rb480;

    public final MaterialRadioButton rb720;

    public final MaterialRadioButton rb1080;

    public final MaterialRadioButton rb2160;

    public final RadioGroup primaryGroup;

    public final RadioGroup secondaryGroup;

    public final AppCompatTextView summaryText;

    public SettingsBinding(PlayerSettingsView root, MaterialRadioButton rb1080, MaterialRadioButton rb2160, MaterialRadioButton rb480, MaterialRadioButton rb720, MaterialRadioButton rbAuto, MaterialRadioButton rbX05, MaterialRadioButton rbX075, MaterialRadioButton rbX1, MaterialRadioButton rbX125, MaterialRadioButton rbX2, RadioGroup rgQuality, RadioGroup rgSpeed, AppCompatTextView tvHideSettings, TextView tvSpeedSubtitle, TextView tvVideoSubtitle, View view4) {
        this.root = root;
        this.rb1080 = rb1080;
        this.rb2160 = rb2160;
        this.rb480 = rb480;
        this.rb720 = rb720;
        this.rbAuto = rbAuto;
        this.primaryGroup = rgQuality;
        this.secondaryGroup = rgSpeed;
        this.summaryText = tvHideSettings;
    }

    public PlayerSettingsView getRoot() {
        return root;
    }
}
