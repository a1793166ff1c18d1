package app.filter;

import android.content.Context;
import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Advertising;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import p.m.c.j_2;

/**
 * Same as PlayerAdvertisingSubscriber, but starts through a Context without expecting a result.
 */
public final class PlayerContextStartSubscriber implements m.a.r.d {
  public final SharedPlayerData data;
  public final Context context;
  public final Intent intent;

  @Override
  public final void d(Object o) {
    SharedPlayerData playerData = data;
    Context hostContext = context;
    Intent startIntent = intent;
    NextPrevList next = (NextPrevList) o;
    j_2.e(playerData, "$data");
    j_2.e(hostContext, "$context");
    j_2.e(startIntent, "$intent");
    // Only the first result is used. An empty list keeps any advertising the data already held.
    if (!next.getResults().isEmpty()) {
      playerData.advertising = (Advertising) next.getResults().get(0);
    }
    // Set before starting the activity, so the player starts with the advertising already
    // attached.
    PlayerActivity.sharedData = playerData;
    hostContext.startActivity(startIntent);
  }

  public PlayerContextStartSubscriber(SharedPlayerData sharedPlayerData, Context context, Intent intent) {
    this.data = sharedPlayerData;
    this.context = context;
    this.intent = intent;
  }
}
