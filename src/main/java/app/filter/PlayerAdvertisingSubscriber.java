/*
 * Takes an advertising list, attaches its first entry to the captured player data, publishes that
 * data through PlayerActivity's static sharedData and passes the captured intent to the
 * startForResult function.
 */
package app.filter;

import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Advertising;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class PlayerAdvertisingSubscriber implements Consumer {
  public final SharedPlayerData data;
  public final Function1 startForResult;
  public final Intent intent;

  @Override
  public final void accept(Object o) {
    SharedPlayerData playerData = data;
    Intent startIntent = intent;
    NextPrevList next = (NextPrevList) o;
    Intrinsics.checkNotNullParameter(playerData, "$data");
    Intrinsics.checkNotNullParameter(startForResult, "$startForResult");
    Intrinsics.checkNotNullParameter(startIntent, "$intent");
    // An empty list leaves any advertising the data already had. Entries after the first are
    // ignored, and the first must be an Advertising or the cast throws.
    if (!next.getResults().isEmpty()) {
      playerData.setAdvertising((Advertising) next.getResults().get(0));
    }
    // sharedData is assigned before the intent is handed on, so it is already in place when the
    // launch is requested.
    PlayerActivity.sharedData = playerData;
    startForResult.invoke(startIntent);
  }

  public PlayerAdvertisingSubscriber(SharedPlayerData sharedPlayerData, Function1 startForResult, Intent intent) {
    this.data = sharedPlayerData;
    this.startForResult = startForResult;
    this.intent = intent;
  }
}
