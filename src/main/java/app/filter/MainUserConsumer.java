/*
 * Handles a loaded User for the main activity. It copies the user's fields into the app-wide user
 * holder and tags analytics with the user's pk. It then draws the avatar and name into the
 * navigation fragment and the avatar view. The activity's amplitudeStats must be initialised
 * before a user arrives; otherwise the call fails partway through.
 */
package app.filter;

import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.User;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.MaskTransformation;

public final class MainUserConsumer implements Consumer {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        // The emitted value must be a User; any other type throws ClassCastException here.
        User user = (User) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The process-wide user holder is updated field by field, so later readers see the latest
        // username, email and pk.
        innova.filmsclub.android.tv.utils.User currentUser = innova.filmsclub.android.tv.utils.User.INSTANCE;
        String username = user.getUsername();
        Objects.requireNonNull(currentUser);
        currentUser.setUsername(username);
        String email = user.getEmail();
        currentUser.setEmail(email);
        int pk = user.getPk();
        currentUser.setPk(pk);
        // amplitudeStats is a late-initialised field. Username, email and pk are already stored
        // before it is checked, but the avatar is stored only when it is set.
        AmplitudeStats amplitudeStats = mainActivity.amplitudeStats;
        if (amplitudeStats != null) {
            // The numeric pk, not the username, becomes the analytics user id.
            amplitudeStats.setUserId2(user.getPk());
            String avatar = user.getAvatar();
            currentUser.setAvatar(avatar);
            // The navigation fragment is looked up by its container id. The instanceof check turns
            // both a missing fragment and a fragment of another type into null, so the cast on the
            // next line is always valid.
            Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.navigation);
            if (!(fragment instanceof NavigationOpenableFragment)) {
                fragment = null;
            }
            NavigationOpenableFragment navigationFragment = (NavigationOpenableFragment) fragment;
            // Without a navigation fragment, its logo and name are left untouched and only the
            // avatar view below is updated.
            if (navigationFragment != null) {
                RequestManager requestManager = Glide.with(mainActivity.getApplicationContext());
                // A null or empty avatar URL falls back to the placeholder drawable resource.
                // Either source is clipped through the profile mask before being placed in the
                // logo view.
                requestManager.load(user.getAvatar() == null || user.getAvatar().length() == 0 ? Integer.valueOf(R.drawable.ic_user_placeholder) : user.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new MaskTransformation(R.drawable.img_profile_mask))).into(navigationFragment.getBinding().logoView);
                navigationFragment.getBinding().usernameTv.setText(user.getUsername());
            }
            // avatarIv may be absent from the current layout; in that case the user data is still
            // stored but no image is loaded.
            ShapeableImageView shapeableImageView = (ShapeableImageView) mainActivity.findViewById(R.id.avatarIv);
            if (shapeableImageView != null) {
                RequestManager avatarRequestManager = Glide.with(mainActivity.getApplicationContext());
                // Uses the same placeholder rule and mask as the navigation logo, so both images
                // look alike for a given user.
                avatarRequestManager.load(user.getAvatar() == null || user.getAvatar().length() == 0 ? Integer.valueOf(R.drawable.ic_user_placeholder) : user.getAvatar())
                        .apply(RequestOptions.bitmapTransform(new MaskTransformation(R.drawable.img_profile_mask))).into(shapeableImageView);
                return;
            }
            return;
        }
        // Reached only when amplitudeStats was never set. This call throws
        // UninitializedPropertyAccessException, so the following throw is never executed.
        Intrinsics.throwUninitializedPropertyAccessException("amplitudeStats");
        throw null;
    }

    public MainUserConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
