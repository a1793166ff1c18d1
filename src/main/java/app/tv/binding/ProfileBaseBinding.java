/*
 * Abstract binding for a profile card with avatar, mark image, name, title and description views;
 * ProfileBinding maps them from its layout and passes them in, and this base stores each in a
 * public final field after forwarding component, root and local field count to ViewDataBinding.
 */
package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;

    public final TextView descriptionText;

    public final AppCompatImageView markImage;

    public final TextView nameText;

    public final TextView titleText;

    public ProfileBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ShapeableImageView avatarImage,
            TextView descriptionText,
            AppCompatImageView markImage,
            TextView nameText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
        this.markImage = markImage;
        this.nameText = nameText;
        this.titleText = titleText;
    }
}
