/*
 * Abstract binding for a screen with a confirm button, a go-to-site button, and code, QR image,
 * description, site and title views. A subclass maps the views from its layout and hands them to
 * the constructor. The constructor passes the component, root and local field count up to
 * ViewDataBinding and keeps the views in public final fields.
 */
package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;

    public final AppCompatButton gotoSiteButton;

    public final TextView codeText;

    public final AppCompatImageView qrImage;

    public final TextView descriptionText;

    public final TextView siteText;

    public final TextView titleText;

    /**
     * Views are stored exactly as passed, with no checks, so the subclass's choice of slot decides
     * which layout view fills each field.
     */
    public BaseContentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton confirmButton,
            AppCompatButton gotoSiteButton,
            TextView codeText,
            AppCompatImageView qrImage,
            TextView descriptionText,
            TextView siteText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.gotoSiteButton = gotoSiteButton;
        this.codeText = codeText;
        this.qrImage = qrImage;
        this.descriptionText = descriptionText;
        this.siteText = siteText;
        this.titleText = titleText;
    }
}
