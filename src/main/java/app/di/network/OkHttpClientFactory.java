package app.di.network;

import java.util.Objects;

import n.a.Provider;
import p.m.c.Intrinsics;
import r.c0;

public final class OkHttpClientFactory implements Provider {

  public final ApiResults module;

  public OkHttpClientFactory(ApiResults module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ApiResults module = this.module;
    Objects.requireNonNull(module);

    // Logging is set to BASIC before being added. Each get() builds a separate client.
    r.q0.a loggingInterceptor = new r.q0.a(null, 1);
    r.q0.a.a_2 level = r.q0.a.a_2.BASIC;
    Intrinsics.e(level, "<set-?>");
    loggingInterceptor.b_3 = level;

    c0.a builder = new c0.a();
    builder.a(loggingInterceptor);
    return new c0(builder);
  }
}
