/*
 * Receives a Window result on the tariffs screen and shows its tariff QR code. It loads the image
 * into the qrIv view and then stops and hides the shimmer placeholder.
 */
package app.filter;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.TariffsActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TariffsQrConsumer implements Consumer {
    public final TariffsActivity activity;

    @Override
    public final void accept(Object obj) {
        TariffsActivity tariffsActivity = this.activity;
        // The emitted value must be a Window; here the tariff QR field is used, not the terms
        // field.
        Window window = (Window) obj;
        int defaultIndex = TariffsActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(tariffsActivity, "this$0");
        AppCompatImageView appCompatImageView = (AppCompatImageView) tariffsActivity.findViewById(R.id.qrIv);
        // Throws NullPointerException when the layout lacks a qrIv view, before any image is
        // requested.
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "qrIv");
        // Calls the shared loader with the tariff QR source, nulls and a fixed int. Both shimmer
        // calls run right after this call returns.
        ViewUtils.loadImage(appCompatImageView, window.getQrcodeTariff(), null, null, 12);
        ((ShimmerFrameLayout) tariffsActivity.findViewById(R.id.qrIvshimmerView)).stopShimmer();
        ((ShimmerFrameLayout) tariffsActivity.findViewById(R.id.qrIvshimmerView)).hideShimmer();
    }

    public TariffsQrConsumer(TariffsActivity tariffsActivity) {
        this.activity = tariffsActivity;
    }
}
