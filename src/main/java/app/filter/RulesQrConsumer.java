package app.filter;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.Window;
import innova.filmsclub.android.tv.ui.activity.RulesActivity;

import m.a.r.d;
import p.m.c.j_2;

/**
 * Receives a Window and shows its terms QR image in qrIv.
 */
public final class RulesQrConsumer implements d {
    public final RulesActivity activity;

    @Override
    public final void d(Object obj) {
        RulesActivity rulesActivity = this.activity;
        Window window = (Window) obj;
        int noFlags = RulesActivity.NO_FLAGS;
        j_2.e(rulesActivity, "this$0");
        AppCompatImageView appCompatImageView = (AppCompatImageView) rulesActivity.findViewById(R.id.qrIv);
        j_2.d(appCompatImageView, "qrIv");
        // The load starts first; the shimmer placeholder is then stopped and hidden. Both views
        // must exist in the activity's layout.
        ViewUtils.loadImage(appCompatImageView, window.getQrcodeTerms(), null, null, 12);
        ((ShimmerFrameLayout) rulesActivity.findViewById(R.id.qrIvshimmerView)).d();
        ((ShimmerFrameLayout) rulesActivity.findViewById(R.id.qrIvshimmerView)).a();
    }

    public RulesQrConsumer(RulesActivity rulesActivity) {
        this.activity = rulesActivity;
    }
}
