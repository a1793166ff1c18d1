package c.a.a.a.glide.listeners;

import j.p.b0;

import p.m.b.l_2;
import p.m.c.j_2;

public final class CallbackObserver implements b0 {
    public final l_2 callback;

    public CallbackObserver(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        l_2 callback = this.callback;
        j_2.e(callback, "$tmp0");
        // Every observed value is passed straight to the callback, null included.
        callback.c(value);
    }
}
