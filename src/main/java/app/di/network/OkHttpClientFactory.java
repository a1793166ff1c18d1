/*
 * Dependency provider that builds a new OkHttpClient with two application interceptors. OkHttp
 * runs them in the order they were added, so the logging interceptor sees each request after the
 * auth interceptor has changed it.
 */
package app.di.network;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider {

  public final ApiResults module;

  public OkHttpClientFactory(ApiResults module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ApiResults module = this.module;
    Objects.requireNonNull(module);

    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BASIC logs only the request and response lines, with no headers or bodies.
    HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
    Intrinsics.checkNotNullParameter(level, "<set-?>");
    loggingInterceptor.setLevel(level);

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Every request carries format=mobile and the stored token.
    builder.addInterceptor(new AuthInterceptor());
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }
}
