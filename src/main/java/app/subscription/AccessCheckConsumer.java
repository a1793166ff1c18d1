package app.subscription;

import p.m.b.Function0;
import p.m.b.Function1;
import p.m.c.Intrinsics;

public final class AccessCheckConsumer implements m.a.r.d {

  public final Function0 allowedCallback;
  public final Function1 notAllowedCallback;
  public final SubscriptionManager owner;

  @Override
  public final void d(Object value) {
    Function0 allowedCallback = this.allowedCallback;
    Function1 notAllowedCallback = this.notAllowedCallback;
    SubscriptionManager owner = this.owner;
    FullSubscriptionInfo info = (FullSubscriptionInfo) value;
    Intrinsics.e(allowedCallback, "$allowedCallback");
    Intrinsics.e(notAllowedCallback, "$notAllowedCallback");
    Intrinsics.e(owner, "this$0");
    // Access is granted only for a paid tariff with limitation type NONE. A free tariff or any
    // other limitation goes to notAllowedCallback wrapped in a LimitationCallback.
    if (!info.isFree && info.limitation.type == LimitationType.NONE) {
      allowedCallback.e();
    } else {
      notAllowedCallback.c(new LimitationCallback(owner, info));
    }
  }

  public AccessCheckConsumer(Function0 allowedCallback, Function1 notAllowedCallback,
      SubscriptionManager owner) {
    this.allowedCallback = allowedCallback;
    this.notAllowedCallback = notAllowedCallback;
    this.owner = owner;
  }
}
