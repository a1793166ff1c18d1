package app.filter;

import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;
import innova.filmsclub.android.tv.network.backmodels.base.Advertising;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import p.m.c.j_2;

/**
 * Attaches advertising, if any, before starting the player for a result.
 */
public final class PlayerAdvertisingSubscriber implements m.a.r.d {
  public final SharedPlayerData data;
  public final p.m.b.l_2 startForResult;
  public final Intent intent;

  @Override
  public final void d(Object o) {
    SharedPlayerData playerData = data;
    p.m.b.l_2 launcher = startForResult;
    Intent startIntent = intent;
    NextPrevList next = (NextPrevList) o;
    j_2.e(playerData, "$data");
    j_2.e(launcher, "$startForResult");
    j_2.e(startIntent, "$intent");
    // Only the first result is used. An empty list leaves whatever advertising the data already
    // held.
    if (!next.getResults().isEmpty()) {
      playerData.advertising = (Advertising) next.getResults().get(0);
    }
    // Set before launching, so the player starts with the advertising already attached.
    PlayerActivity.sharedData = playerData;
    launcher.c(startIntent);
  }

  public PlayerAdvertisingSubscriber(SharedPlayerData sharedPlayerData, p.m.b.l_2 startForResult, Intent intent) {
    this.data = sharedPlayerData;
    this.startForResult = startForResult;
    this.intent = intent;
  }
}
