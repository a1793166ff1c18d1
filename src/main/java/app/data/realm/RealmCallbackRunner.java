/*
 * Success listener for a Realm transaction that runs an optional no-argument callback; a null
 * callback turns success into a no-op.
 */
package app.data.realm;

import io.realm.Realm;
import kotlin.jvm.functions.Function0;

public final class RealmCallbackRunner implements Realm.Transaction.OnSuccess {

  public final Function0 callback;

  @Override
  public final void onSuccess() {
    Function0 callback = this.callback;
    if (callback != null) {
      callback.invoke();
    }
  }

  public RealmCallbackRunner(Function0 callback) {
    this.callback = callback;
  }
}
