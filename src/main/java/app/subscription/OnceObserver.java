package app.subscription;

import j.p.b0;
import p.m.c.Intrinsics;

public final class OnceObserver implements b0 {

  public final SingleLiveEvent owner;
  public final b0 observer;

  @Override
  public final void a(Object value) {
    SingleLiveEvent owner = this.owner;
    b0 observer = this.observer;
    Intrinsics.e(owner, "this$0");
    Intrinsics.e(observer, "$observer");
    // Forwards a value only once after it was set
    if (owner.valueSet.compareAndSet(true, false)) {
      observer.a(value);
    }
  }

  public OnceObserver(SingleLiveEvent owner, b0 observer) {
    this.owner = owner;
    this.observer = observer;
  }
}
