/*
 * Dependency provider that returns a new Gson with default settings on each get() call; the module
 * is only null-checked, and a null module makes get() throw NullPointerException.
 */
package app.di.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class GsonFactory implements Provider {

  public final ApiErrorHandler module;

  public GsonFactory(ApiErrorHandler module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ApiErrorHandler module = this.module;
    Objects.requireNonNull(module);

    Gson gson = new GsonBuilder().create();
    Intrinsics.checkNotNullExpressionValue(gson, "gsonBuilder.create()");
    return gson;
  }
}
