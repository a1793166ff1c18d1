package app.tv.client.core.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Each override returns the result cast to this subtype, so chained calls keep the
 * AppRequestBuilder type. The casts only hold while the superclass returns this builder or a clone
 * of it.
 */
public class AppRequestBuilder<TranscodeType> extends k.d.a.h implements Cloneable {

    public AppRequestBuilder(k.d.a.c_2 glide, k.d.a.i_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public k.d.a.q.a A(k.d.a.m.j_2 key) {
        return (AppRequestBuilder) super.A(key);
    }

    @Override
    public k.d.a.q.a B(boolean enabled) {
        return (AppRequestBuilder) super.B(enabled);
    }

    @Override
    public k.d.a.q.a C(k.d.a.m.q_2 transformation) {
        // Goes through D with true instead of super.C.
        return (AppRequestBuilder) D(transformation, true);
    }

    @Override
    public k.d.a.q.a F(boolean enabled) {
        return (AppRequestBuilder) super.F(enabled);
    }

    @Override
    public k.d.a.h G(k.d.a.q.e requestListener) {
        return (AppRequestBuilder) super.G(requestListener);
    }

    @Override
    public k.d.a.h H_2(k.d.a.q.a requestOptions) {
        return (AppRequestBuilder) super.H_2(requestOptions);
    }

    @Override
    public k.d.a.h O(k.d.a.q.e requestListener) {
        return (AppRequestBuilder) super.O(requestListener);
    }

    @Override
    public k.d.a.h P(Drawable drawable) {
        // Unlike R and S, this also applies the options from f.H(k_2.b) after setting the drawable
        // as the model.
        return (AppRequestBuilder) T(drawable).H_2(k.d.a.q.f.H(k.d.a.m.s.k_2.b));
    }

    @Override
    public k.d.a.h Q(Integer resourceId) {
        return (AppRequestBuilder) super.Q(resourceId);
    }

    @Override
    public k.d.a.h R(Object model) {
        return (AppRequestBuilder) T(model);
    }

    @Override
    public k.d.a.h S(String string) {
        return (AppRequestBuilder) T(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public k.d.a.q.a c(k.d.a.q.a requestOptions) {
        // Delegates to H_2, not to super.c.
        return (AppRequestBuilder) super.H_2(requestOptions);
    }

    @Override
    public k.d.a.q.a e_3() {
        // Returns a copy, so later changes to the result do not affect this builder.
        return clone();
    }

    @Override
    public k.d.a.q.a f(Class resourceClass) {
        return (AppRequestBuilder) super.f(resourceClass);
    }

    @Override
    public k.d.a.q.a g(k.d.a.m.s.k_2 strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public k.d.a.q.a i(k.d.a.m.u.c.k_2 strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public k.d.a.q.a j(int resourceId) {
        return (AppRequestBuilder) super.j(resourceId);
    }

    @Override
    public k.d.a.q.a k(Drawable drawable) {
        return (AppRequestBuilder) super.k(drawable);
    }

    @Override
    public k.d.a.q.a o() {
        // Only sets z and returns this; the superclass is not called.
        z = true;
        return this;
    }

    @Override
    public k.d.a.q.a p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public k.d.a.q.a q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public k.d.a.q.a s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public k.d.a.q.a u(int width, int height) {
        return (AppRequestBuilder) super.u(width, height);
    }

    @Override
    public k.d.a.q.a v(int resourceId) {
        return (AppRequestBuilder) super.v(resourceId);
    }

    @Override
    public k.d.a.q.a w(Drawable drawable) {
        return (AppRequestBuilder) super.w(drawable);
    }

    @Override
    public k.d.a.q.a x(k.d.a.g priority) {
        return (AppRequestBuilder) super.x(priority);
    }

    @Override
    public k.d.a.q.a z(k.d.a.m.l_2 option, Object value) {
        return (AppRequestBuilder) super.z(option, value);
    }
}
