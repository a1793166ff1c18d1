package app.di.network;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import static innova.filmsclub.android.tv.network.BaseUrlKt.getBASE_URL;

/**
 * Builds the HTTP client wrapper from the mapper and client providers, with the Gson converter and
 * the RxJava 2 call adapter ahead of the platform defaults.
 */
public final class RetrofitFactory implements Provider {

  public final ApiErrorHandler module;
  public final Provider<Gson> gsonProvider;
  public final Provider<OkHttpClient> okHttpProvider;

  public RetrofitFactory(ApiErrorHandler module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public Object get() {
    ApiErrorHandler module = this.module;
    Gson gson = gsonProvider.get();
    OkHttpClient okHttpClient = okHttpProvider.get();

    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(gson, "gson");
    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");

    Retrofit retrofit = new Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(getBASE_URL())
        // The API's responses come out of the {success, error, response} envelope, and its errors
        // become NetworkErrorThrowable.
        .client(okHttpClient.newBuilder().addInterceptor(module.new ErrorResponseInterceptor()).build())
        .build();

    Intrinsics.checkNotNullExpressionValue(retrofit,
        "Builder()\n            .addConverterFactory(GsonConverterFactory.create(gson))\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .baseUrl(BASE_URL)\n            .client(okHttpClient)\n            .build()");
    return retrofit;
  }
}
