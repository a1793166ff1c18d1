/*
 * Ignores the value it receives and starts the player with the captured data as it is: the data
 * goes into PlayerActivity's static sharedData, then the captured context starts the intent.
 */
package app.filter;

import android.content.Context;
import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class PlayerErrorStartSubscriber implements Consumer {
  public final SharedPlayerData data;
  public final Context context;
  public final Intent intent;

  @Override
  public final void accept(Object o) {
    SharedPlayerData playerData = data;
    Context hostContext = context;
    Intent startIntent = intent;
    Intrinsics.checkNotNullParameter(playerData, "$data");
    Intrinsics.checkNotNullParameter(hostContext, "$context");
    Intrinsics.checkNotNullParameter(startIntent, "$intent");
    // No advertising is attached on this path, unlike the subscribers that receive an advertising
    // list, and sharedData is assigned before startActivity.
    PlayerActivity.sharedData = playerData;
    hostContext.startActivity(startIntent);
  }

  public PlayerErrorStartSubscriber(SharedPlayerData sharedPlayerData, Context context, Intent intent) {
    this.data = sharedPlayerData;
    this.context = context;
    this.intent = intent;
  }
}
