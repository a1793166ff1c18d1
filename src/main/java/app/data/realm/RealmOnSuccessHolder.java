package app.data.realm;

import io.realm.Realm;

public final class RealmOnSuccessHolder implements Realm.Transaction.OnError {
  /**
   * The holder has no state, so one shared instance serves every caller.
   */
  public static final RealmOnSuccessHolder INSTANCE = new RealmOnSuccessHolder();

  /**
   * A failed write is only logged: the quality change it records has already been applied.
   */
  @Override
  public final void onError(Throwable error) {
    ViewUtils.logError(this, error);
  }
}
