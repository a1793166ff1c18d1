package app.subscription;

import android.graphics.drawable.Drawable;

/**
 * Every override only casts the result to AppRequestOptions, except C and o.
 */
public final class AppRequestOptions extends k.d.a.q.f implements Cloneable {
  @Override
  public k.d.a.q.a A(k.d.a.m.j_2 value) {
    return (AppRequestOptions)super.A(value);
  }

  @Override
  public k.d.a.q.a B(boolean enabled) {
    return (AppRequestOptions)super.B(enabled);
  }

  @Override
  public k.d.a.q.a C(k.d.a.m.q_2 transformation) {
    // C delegates to D with true rather than to super.C.
    return (AppRequestOptions)super.D(transformation, true);
  }

  @Override
  public k.d.a.q.a F(boolean enabled) {
    return (AppRequestOptions)super.F(enabled);
  }

  public AppRequestOptions applyBaseOptions(k.d.a.q.a<?> other) {
    return (AppRequestOptions)super.c(other);
  }

  @Override
  public k.d.a.q.a c(k.d.a.q.a other) {
    return (AppRequestOptions)super.c(other);
  }

  @Override
  public Object clone() {
    // clone goes through e_3, the same copy path as the e_3 override.
    return (AppRequestOptions)super.e_3();
  }

  @Override
  public k.d.a.q.a d() {
    return (AppRequestOptions)super.d();
  }

  @Override
  public k.d.a.q.a e_3() {
    return (AppRequestOptions)super.e_3();
  }

  @Override
  public k.d.a.q.a f(Class resourceClass) {
    return (AppRequestOptions)super.f(resourceClass);
  }

  @Override
  public k.d.a.q.a g(k.d.a.m.s.k_2 value) {
    return (AppRequestOptions)super.g(value);
  }

  @Override
  public k.d.a.q.a i(k.d.a.m.u.c.k_2 value) {
    return (AppRequestOptions)super.i(value);
  }

  @Override
  public k.d.a.q.a j(int resourceId) {
    return (AppRequestOptions)super.j(resourceId);
  }

  @Override
  public k.d.a.q.a k(Drawable drawable) {
    return (AppRequestOptions)super.k(drawable);
  }

  @Override
  public k.d.a.q.a m(k.d.a.m.b value) {
    return (AppRequestOptions)super.m(value);
  }

  @Override
  public k.d.a.q.a o() {
    // o sets z directly and returns this without calling super.
    this.z = true;
    return this;
  }

  @Override
  public k.d.a.q.a p() {
    return (AppRequestOptions)super.p();
  }

  @Override
  public k.d.a.q.a q() {
    return (AppRequestOptions)super.q();
  }

  @Override
  public k.d.a.q.a s() {
    return (AppRequestOptions)super.s();
  }

  @Override
  public k.d.a.q.a u(int width, int height) {
    return (AppRequestOptions)super.u(width, height);
  }

  @Override
  public k.d.a.q.a v(int resourceId) {
    return (AppRequestOptions)super.v(resourceId);
  }

  @Override
  public k.d.a.q.a w(Drawable drawable) {
    return (AppRequestOptions)super.w(drawable);
  }

  @Override
  public k.d.a.q.a x(k.d.a.g value) {
    return (AppRequestOptions)super.x(value);
  }

  @Override
  public k.d.a.q.a z(k.d.a.m.l_2 option, Object value) {
    return (AppRequestOptions)super.z(option, value);
  }
}
