package app.filter;

import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;

import app.analytics.AmplitudeStats;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.base.User;
import innova.filmsclub.android.tv.ui.activity.MainActivity;
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment;

import java.util.Objects;

import m.a.r.d;
import p.m.c.j_2;

/**
 * Copies the fetched user into the shared User holder. It then shows the avatar and name in the
 * navigation panel and in any avatarIv on screen.
 */
public final class MainUserConsumer implements d {
    public final MainActivity activity;

    @Override
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        User user = (User) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        j_2.e(mainActivity, "this$0");
        innova.filmsclub.android.tv.utils.User currentUser = innova.filmsclub.android.tv.utils.User.INSTANCE;
        String username = user.getUsername();
        Objects.requireNonNull(currentUser);
        // Each delegate write is paired with its property slot: pk 0, username 1, email 2, avatar
        // 5.
        innova.filmsclub.android.tv.utils.User.usernameDelegate.a(currentUser, innova.filmsclub.android.tv.utils.User.properties[1], username);
        String email = user.getEmail();
        innova.filmsclub.android.tv.utils.User.emailDelegate.a(currentUser, innova.filmsclub.android.tv.utils.User.properties[2], email);
        int pk = user.getPk();
        innova.filmsclub.android.tv.utils.User.pkDelegate.a(currentUser, innova.filmsclub.android.tv.utils.User.properties[0], pk);
        // Username, email and pk are stored before this check, so they persist even when
        // amplitudeStats is unset and the method throws. The avatar is stored only after it.
        AmplitudeStats amplitudeStats = mainActivity.amplitudeStats;
        if (amplitudeStats != null) {
            amplitudeStats.setUserId2(user.getPk());
            String avatar = user.getAvatar();
            innova.filmsclub.android.tv.utils.User.avatarDelegate.a(currentUser, innova.filmsclub.android.tv.utils.User.properties[5], avatar);
            Fragment fragment = mainActivity.h().I(R.id.navigation);
            // A navigation fragment of any other type counts as absent, so its binding is skipped.
            if (!(fragment instanceof NavigationOpenableFragment)) {
                fragment = null;
            }
            NavigationOpenableFragment navigationFragment = (NavigationOpenableFragment) fragment;
            if (navigationFragment != null) {
                k.d.a.i_2 requestManager = k.d.a.c_2.d(mainActivity.getApplicationContext());
                // A null or empty avatar falls back to the placeholder drawable; both loads apply
                // the same profile mask.
                requestManager.t(user.getAvatar() == null || user.getAvatar().length() == 0 ? Integer.valueOf(R.drawable.ic_user_placeholder) : user.getAvatar())
                        .H_2(k.d.a.q.f.G(new o.a.a.a.c_2(R.drawable.img_profile_mask))).N(navigationFragment.getBinding().avatarIv);
                navigationFragment.getBinding().usernameTv.setText(user.getUsername());
            }
            // Looked up separately on the activity; if the view is missing, only this load is
            // skipped.
            ShapeableImageView shapeableImageView = (ShapeableImageView) mainActivity.findViewById(R.id.avatarIv);
            if (shapeableImageView != null) {
                k.d.a.i_2 avatarRequestManager = k.d.a.c_2.d(mainActivity.getApplicationContext());
                avatarRequestManager.t(user.getAvatar() == null || user.getAvatar().length() == 0 ? Integer.valueOf(R.drawable.ic_user_placeholder) : user.getAvatar())
                        .H_2(k.d.a.q.f.G(new o.a.a.a.c_2(R.drawable.img_profile_mask))).N(shapeableImageView);
                return;
            }
            return;
        }
        j_2.l("amplitudeStats");
        throw null;
    }

    public MainUserConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
