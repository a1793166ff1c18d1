/*
 * LiveData observer wrapper that forwards a change only while the owner's valueSet flag is true,
 * and atomically resets that flag. Among several wrapped observers, at most one receives the value
 * each time the flag is raised.
 */
package app.subscription;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class OnceObserver implements Observer {

  public final SingleLiveEvent owner;
  public final Observer observer;

  @Override
  public final void onChanged(Object value) {
    SingleLiveEvent owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(observer, "$observer");
    // Forwards a value only once after it was set
    if (owner.valueSet.compareAndSet(true, false)) {
      observer.onChanged(value);
    }
  }

  public OnceObserver(SingleLiveEvent owner, Observer observer) {
    this.owner = owner;
    this.observer = observer;
  }
}
