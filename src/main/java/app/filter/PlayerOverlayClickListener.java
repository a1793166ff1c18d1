/*
 * Hides the overlay group on PlayerActivity on any click, whichever view was clicked.
 */
package app.filter;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import app.data.realm.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerOverlayClickListener implements View.OnClickListener {
  public final PlayerActivity activity;

  @Override
  public final void onClick(View view) {
    Activity host = activity;
    SharedPlayerData sharedPlayerData = PlayerActivity.sharedData;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // gOverlay is looked up on every click, and the null check throws if the layout lacks it.
    // Because it is a ConstraintLayout Group, changing its visibility also applies to every view
    // it references.
    Group overlay = (Group) host.findViewById(R.id.gOverlay);
    Intrinsics.checkNotNullExpressionValue(overlay, "gOverlay");
    ViewUtils.setVisible(overlay, false);
  }

  public PlayerOverlayClickListener(PlayerActivity playerActivity) {
    this.activity = playerActivity;
  }
}
