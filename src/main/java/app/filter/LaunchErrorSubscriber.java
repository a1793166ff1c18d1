/*
 * Shows the message of each received throwable to the user on LaunchActivity through
 * ViewUtils.showMessage.
 */
package app.filter;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;

import app.data.realm.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class LaunchErrorSubscriber implements Consumer {
  public final LaunchActivity activity;

  @Override
  public final void accept(Object o) {
    LaunchActivity host = activity;
    Throwable err = (Throwable) o;
    int i = LaunchActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // getMessage returns null for a throwable built without a message, and that null is passed on
    // unchanged.
    ViewUtils.showMessage(host, err.getMessage());
  }

  public LaunchErrorSubscriber(LaunchActivity launchActivity) {
    this.activity = launchActivity;
  }
}
