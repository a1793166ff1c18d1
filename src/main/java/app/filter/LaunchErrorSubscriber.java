package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import app.data.realm.ViewUtils;
import p.m.c.j_2;

/**
 * Shows launch errors to the user.
 */
public final class LaunchErrorSubscriber implements m.a.r.d {
  public final LaunchActivity activity;

  @Override
  public final void d(Object o) {
    LaunchActivity host = activity;
    Throwable err = (Throwable) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    j_2.e(host, "this$0");
    // The throwable's message is passed as is, so a throwable without a message is shown with a
    // null message.
    ViewUtils.showMessage(host, err.getMessage());
  }

  public LaunchErrorSubscriber(LaunchActivity launchActivity) {
    this.activity = launchActivity;
  }
}
