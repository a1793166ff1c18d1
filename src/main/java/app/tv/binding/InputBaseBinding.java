/*
 * Abstract binding for an input screen with an edit field, description, error text, login text and
 * title; LoginInputBinding supplies the views from its mapped slots, and this base stores them in
 * public final fields after forwarding component, root and local field count to ViewDataBinding.
 */
package app.tv.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InputBaseBinding extends ViewDataBinding {
    public final EditText inputText;

    public final TextView descriptionText;

    public final TextView errorText;

    public final AppCompatTextView loginText;

    public final TextView titleText;

    public InputBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            EditText inputText,
            TextView descriptionText,
            TextView errorText,
            AppCompatTextView loginText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.loginText = loginText;
        this.titleText = titleText;
    }
}
