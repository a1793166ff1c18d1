package app.filter;

import android.content.Intent;

import app.player.data.SharedPlayerData;
import innova.filmsclub.android.tv.ui.activity.PlayerActivity;

import p.m.c.j_2;

/**
 * Starts the player with the captured data, whatever value was emitted.
 */
public final class PlayerStartSubscriber implements m.a.r.d {
  public final SharedPlayerData data;
  public final p.m.b.l_2 startForResult;
  public final Intent intent;

  @Override
  public final void d(Object o) {
    SharedPlayerData playerData = data;
    p.m.b.l_2 launcher = startForResult;
    Intent startIntent = intent;
    j_2.e(playerData, "$data");
    j_2.e(launcher, "$startForResult");
    j_2.e(startIntent, "$intent");
    // The shared data must be set before launching, so it is already in place when the player
    // starts. It replaces whatever a previous start left there.
    PlayerActivity.sharedData = playerData;
    launcher.c(startIntent);
  }

  public PlayerStartSubscriber(SharedPlayerData sharedPlayerData, p.m.b.l_2 startForResult, Intent intent) {
    this.data = sharedPlayerData;
    this.startForResult = startForResult;
    this.intent = intent;
  }
}
