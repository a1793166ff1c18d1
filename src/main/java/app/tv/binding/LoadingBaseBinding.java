/*
 * Abstract binding that holds nine views: code, QR image, labelOrText, progress bar, shimmer
 * layout, description, login-password text, site and title. QrLoginBinding maps them from its
 * layout and passes them in. This base stores each in a public final field after forwarding
 * component, root and local field count to ViewDataBinding.
 */
package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class LoadingBaseBinding extends ViewDataBinding {
    public final TextView codeText;

    public final AppCompatImageView qrImage;

    public final TextView labelOrText;

    public final ContentLoadingProgressBar progressBar;

    public final ShimmerFrameLayout shimmerView;

    public final TextView descriptionText;

    public final AppCompatTextView loginPasswordText;

    public final TextView siteText;

    public final TextView titleText;

    /**
     * Parameters are stored as given; the subclass chooses the slot for each, for example slot 7
     * becomes progressBar.
     */
    public LoadingBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView codeText,
            AppCompatImageView qrImage,
            TextView labelOrText,
            ContentLoadingProgressBar progressBar,
            ShimmerFrameLayout shimmerView,
            TextView descriptionText,
            AppCompatTextView loginPasswordText,
            TextView siteText,
            TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.codeText = codeText;
        this.qrImage = qrImage;
        this.labelOrText = labelOrText;
        this.progressBar = progressBar;
        this.shimmerView = shimmerView;
        this.descriptionText = descriptionText;
        this.loginPasswordText = loginPasswordText;
        this.siteText = siteText;
        this.titleText = titleText;
    }
}
