/*
 * Plain holder, not a data binding, for a main radio group with five MaterialRadioButton choices
 * and a secondary radio group.
 */
package app.tv.binding;

import android.widget.RadioGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioGroupHolder {
    public final RadioGroup secondaryRadioGroup;

    public final RadioGroup radioGroup;

    public final MaterialRadioButton thirdRadio;

    public final MaterialRadioButton fourthRadio;

    public final MaterialRadioButton secondRadio;

    public final MaterialRadioButton firstRadio;

    public final MaterialRadioButton fifthRadio;

    /**
     * Arguments are the main group, then the buttons first to fifth, then the secondary group;
     * each is stored as given with no check.
     */
    public RadioGroupHolder(RadioGroup radioGroup, MaterialRadioButton firstRadio2, MaterialRadioButton secondRadio2, MaterialRadioButton thirdRadio2, MaterialRadioButton fourthRadio2, MaterialRadioButton fifthRadio2, RadioGroup secondaryRadioGroup2) {
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio2;
        this.secondRadio = secondRadio2;
        this.thirdRadio = thirdRadio2;
        this.fourthRadio = fourthRadio2;
        this.fifthRadio = fifthRadio2;
        this.secondaryRadioGroup = secondaryRadioGroup2;
    }
}
