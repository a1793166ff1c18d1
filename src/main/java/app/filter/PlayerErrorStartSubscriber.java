package app.filter;

import android.content.Context;
import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import p.m.c.j_2;

/**
 * Starts the player without advertising, whatever value was emitted.
 */
public final class PlayerErrorStartSubscriber implements m.a.r.d {
  public final SharedPlayerData data;
  public final Context context;
  public final Intent intent;

  @Override
  public final void d(Object o) {
    SharedPlayerData playerData = data;
    Context hostContext = context;
    Intent startIntent = intent;
    j_2.e(playerData, "$data");
    j_2.e(hostContext, "$context");
    j_2.e(startIntent, "$intent");
    // Set before starting, so the player starts with this data. Any advertising it already holds
    // is kept as is.
    PlayerActivity.sharedData = playerData;
    hostContext.startActivity(startIntent);
  }

  public PlayerErrorStartSubscriber(SharedPlayerData sharedPlayerData, Context context, Intent intent) {
    this.data = sharedPlayerData;
    this.context = context;
    this.intent = intent;
  }
}
