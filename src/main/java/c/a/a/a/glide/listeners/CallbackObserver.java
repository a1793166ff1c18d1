/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, forwarding every changed value,
 * including null, straight to that function.
 */
package c.a.a.a.glide.listeners;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final Function1 callback;

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
        callback.invoke(value);
    }
}
