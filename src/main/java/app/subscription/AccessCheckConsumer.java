/*
 * Rx consumer that uses a combined subscription record to decide whether the user may go on. The
 * allowed callback runs only when the subscription is not free and has no limitation. Otherwise
 * the not-allowed callback receives a LimitationCallback built from the owning SubscriptionManager
 * and the same record.
 */
package app.subscription;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccessCheckConsumer implements Consumer<FullSubscriptionInfo> {

  public final Function0 allowedCallback;
  public final Function1 notAllowedCallback;
  public final SubscriptionManager owner;

  @Override
  public final void accept(FullSubscriptionInfo value) {
    Function0 allowedCallback = this.allowedCallback;
    Function1 notAllowedCallback = this.notAllowedCallback;
    SubscriptionManager owner = this.owner;
    FullSubscriptionInfo info = (FullSubscriptionInfo) value;
    Intrinsics.checkNotNullParameter(allowedCallback, "$allowedCallback");
    Intrinsics.checkNotNullParameter(notAllowedCallback, "$notAllowedCallback");
    Intrinsics.checkNotNullParameter(owner, "this$0");
    // Example: a paid plan with limitation type NONE is allowed; a free plan, or a paid plan with
    // any other limitation type, takes the not-allowed path.
    if (!info.isFree && info.limitation.type == LimitationType.NONE) {
      allowedCallback.invoke();
    } else {
      notAllowedCallback.invoke(new LimitationCallback(owner, info));
    }
  }

  public AccessCheckConsumer(Function0 allowedCallback, Function1 notAllowedCallback,
      SubscriptionManager owner) {
    this.allowedCallback = allowedCallback;
    this.notAllowedCallback = notAllowedCallback;
    this.owner = owner;
  }
}
