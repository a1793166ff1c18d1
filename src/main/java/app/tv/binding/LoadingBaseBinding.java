package app.tv.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for QR login layouts with a shimmer placeholder and a progress bar. The parameter order
 * differs from the bindings[] indices the subclass reads.
 */
public abstract class LoadingBaseBinding extends ViewDataBinding {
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
    }
}
