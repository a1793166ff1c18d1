package app.tv.client.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AppRequestManager extends k.d.a.i_2 {

    public AppRequestManager(k.d.a.c_2 glide, k.d.a.n.l_2 lifecycle, k.d.a.n.q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public k.d.a.i_2 l(k.d.a.q.f requestOptions) {
        // The superclass call runs while holding this manager's lock.
        synchronized (this) {
            super.l(requestOptions);
        }
        return this;
    }

    @Override
    public k.d.a.h m(Class resourceClass) {
        // Every builder is created as an AppRequestBuilder, which is what lets the casts in n, p,
        // s, t and u succeed.
        return new AppRequestBuilder<>(i, this, resourceClass, j_3);
    }

    @Override
    public k.d.a.h n() {
        return (AppRequestBuilder) m(Bitmap.class).H_2(k.d.a.i_2.g_3);
    }

    @Override
    public k.d.a.h o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public k.d.a.h p() {
        return (AppRequestBuilder) m(k.d.a.m.u.g.c_2.class).H_2(k.d.a.i_2.h);
    }

    @Override
    public k.d.a.h s(Drawable drawable) {
        return (AppRequestBuilder) o().P(drawable);
    }

    @Override
    public k.d.a.h t(Object object) {
        return (AppRequestBuilder) o().R(object);
    }

    @Override
    public k.d.a.h u(String string) {
        return (AppRequestBuilder) o().S(string);
    }

    @Override
    public void x(k.d.a.q.f requestOptions) {
        // Stored options are always AppRequestOptions; any other options are first copied into a
        // new instance through J.
        if (requestOptions instanceof AppRequestOptions) {
            super.x(requestOptions);
        } else {
            super.x(new AppRequestOptions().J(requestOptions));
        }
    }
}
