/*
 * Takes an advertising list, attaches its first entry to the captured player data, publishes that
 * data through PlayerActivity's static sharedData and starts the captured intent from the captured
 * context.
 */
package app.filter;

import android.content.Context;
import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Advertising;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class PlayerContextStartSubscriber implements Consumer {
  public final SharedPlayerData data;
  public final Context context;
  public final Intent intent;

  @Override
  public final void accept(Object o) {
    SharedPlayerData playerData = data;
    Context hostContext = context;
    Intent startIntent = intent;
    NextPrevList next = (NextPrevList) o;
    Intrinsics.checkNotNullParameter(playerData, "$data");
    Intrinsics.checkNotNullParameter(hostContext, "$context");
    Intrinsics.checkNotNullParameter(startIntent, "$intent");
    // With an empty list the data keeps any advertising it already had. Only the first entry is
    // used, and it must be an Advertising or the cast throws.
    if (!next.getResults().isEmpty()) {
      playerData.setAdvertising((Advertising) next.getResults().get(0));
    }
    // The static field is set before startActivity, so the data is in place by the time the launch
    // is requested.
    PlayerActivity.sharedData = playerData;
    hostContext.startActivity(startIntent);
  }

  public PlayerContextStartSubscriber(SharedPlayerData sharedPlayerData, Context context, Intent intent) {
    this.data = sharedPlayerData;
    this.context = context;
    this.intent = intent;
  }
}
