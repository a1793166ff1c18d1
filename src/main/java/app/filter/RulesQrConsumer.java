/*
 * Receives a Window result on the rules screen and shows its terms QR code. It loads the image
 * into the qrIv view and then stops and hides the shimmer placeholder around it.
 */
package app.filter;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.RulesActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RulesQrConsumer implements Consumer {
    public final RulesActivity activity;

    @Override
    public final void accept(Object obj) {
        RulesActivity rulesActivity = this.activity;
        // The emitted value must be a Window; the QR source comes from its terms field.
        Window window = (Window) obj;
        int noFlags = RulesActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(rulesActivity, "this$0");
        AppCompatImageView appCompatImageView = (AppCompatImageView) rulesActivity.findViewById(R.id.qrIv);
        // Fails with NullPointerException if the current layout has no qrIv view.
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "qrIv");
        // Passes the terms QR source with nulls and a fixed int to the shared loader. The shimmer
        // is stopped and then hidden right after the load call is made.
        ViewUtils.loadImage(appCompatImageView, window.getQrcodeTerms(), null, null, 12);
        ((ShimmerFrameLayout) rulesActivity.findViewById(R.id.qrIvshimmerView)).stopShimmer();
        ((ShimmerFrameLayout) rulesActivity.findViewById(R.id.qrIvshimmerView)).hideShimmer();
    }

    public RulesQrConsumer(RulesActivity rulesActivity) {
        this.activity = rulesActivity;
    }
}
