package app.di.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import n.a.Provider;
import p.m.c.Intrinsics;
import r.c0;
import r.y;

import app.api.gson.GsonConverterFactory;
import u.q_2;
import u.u_2;
import u.z;

/**
 * Builds the HTTP client wrapper from the mapper and client providers, with the Gson converter and
 * the factory at 172 ahead of the platform defaults.
 */
public final class RetrofitFactory implements Provider {

  public final ApiErrorHandler module;
  public final Provider<k.h.d.j_2> gsonProvider;
  public final Provider<c0> okHttpProvider;

  public RetrofitFactory(ApiErrorHandler module,
      Provider<k.h.d.j_2> gsonProvider, Provider<c0> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Object get() {
    ApiErrorHandler module = this.module;
    k.h.d.j_2 gson = gsonProvider.get();
    c0 okHttpClient = okHttpProvider.get();

    Objects.requireNonNull(module);
    Intrinsics.e(gson, "gson");
    Intrinsics.e(okHttpClient, "okHttpClient");

    u_2 platform = u_2.a;

    ArrayList converterFactories = new ArrayList();
    ArrayList callAdapterFactories = new ArrayList();
    converterFactories.add(new GsonConverterFactory(gson));
    callAdapterFactories.add(new u.e0.a.f(null, false));

    Intrinsics.e("https://service.example/api/v4/mobile/", "$this$toHttpUrl");

    y.a builder = new y.a();
    // The base URL must keep its trailing slash. Without it the last path segment is not empty and
    // the check below throws.
    builder.e(null, "https://service.example/api/v4/mobile/");
    y baseUrl = builder.b();

    List<String> pathSegments = baseUrl.i;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }

    Executor callbackExecutor = platform.a();

    // User call adapter factories stay ahead of the platform defaults. u.g.a joins them only when
    // platform.b is set.
    ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
    u.i_2 defaultCallAdapterFactory = new u.i_2(callbackExecutor);
    allCallAdapterFactories
        .addAll(platform.b ? Arrays.asList(new u.e.a[]{u.g.a, defaultCallAdapterFactory})
            : Collections.singletonList(defaultCallAdapterFactory));

    // Capacity is 1 built-in + user converters + 1 more if platform.b. Here that gives 2 or 3.
    ArrayList allConverterFactories = new ArrayList(1 + converterFactories.size() + (platform.b ? 1 : 0));
    // The built-in converter sits at index 0, before the Gson converter.
    allConverterFactories.add(new u.c_2());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(platform.b ? Collections.singletonList(q_2.a) : Collections.emptyList());
    // Both lists are wrapped unmodifiable, so the built instance cannot be changed through them
    // afterwards.
    z retrofit = new z(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
        Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);

    Intrinsics.d(retrofit,
        "Builder()\n            .addConverterFactory(GsonConverterFactory.create(gson))\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .baseUrl(BASE_URL)\n            .client(okHttpClient)\n            .build()");
    return retrofit;
  }
}
