/*
 * Abstract binding for a layout with a close button, a QR image, a description and a title;
 * CloseDialogBinding fills these fields from its mapped views, while this base only stores them
 * and forwards the component, root and local field count to ViewDataBinding.
 */
package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final AppCompatButton closeButton;

    public final AppCompatImageView qrImage;

    public final TextView descriptionText;

    public final TextView titleText;

    public ButtonBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton closeButton,
            AppCompatImageView qrImage,
            TextView descriptionText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.qrImage = qrImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
