package app.data.realm;

import m.b.o_2;
import p.m.b.Function0;

public final class RealmCallbackRunner implements o_2.a.b {

  public final Function0 callback;

  @Override
  public final void a() {
    Function0 callback = this.callback;
    // A null callback makes this a no-op.
    if (callback != null) {
      callback.e();
    }
  }

  public RealmCallbackRunner(Function0 callback) {
    this.callback = callback;
  }
}
