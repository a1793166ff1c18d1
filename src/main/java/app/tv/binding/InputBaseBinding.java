package app.tv.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for text-input layouts with title, description, error and login texts. Subclasses pass
 * their views in this order.
 */
public abstract class InputBaseBinding extends ViewDataBinding {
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
    }
}
