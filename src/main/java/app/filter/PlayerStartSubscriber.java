/*
 * Ignores the value it receives, publishes the captured player data through PlayerActivity's
 * static sharedData and passes the captured intent to the startForResult function.
 */
package app.filter;

import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PlayerStartSubscriber implements Consumer {
  public final SharedPlayerData data;
  public final Function1 startForResult;
  public final Intent intent;

  @Override
  public final void accept(Object o) {
    SharedPlayerData playerData = data;
    Intent startIntent = intent;
    Intrinsics.checkNotNullParameter(playerData, "$data");
    Intrinsics.checkNotNullParameter(startForResult, "$startForResult");
    Intrinsics.checkNotNullParameter(startIntent, "$intent");
    // No advertising is attached on this path, and sharedData is assigned before the intent is
    // handed on, so the data is ready when the launch is requested.
    PlayerActivity.sharedData = playerData;
    startForResult.invoke(startIntent);
  }

  public PlayerStartSubscriber(SharedPlayerData sharedPlayerData, Function1 startForResult, Intent intent) {
    this.data = sharedPlayerData;
    this.startForResult = startForResult;
    this.intent = intent;
  }
}
