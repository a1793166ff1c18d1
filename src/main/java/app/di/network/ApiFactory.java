/*
 * Dependency provider that builds the network API client from a Retrofit instance. get() first
 * walks Api and every interface it extends, breadth-first through a queue, and rejects any of them
 * that declares type parameters; only then does Retrofit create the proxy. The proxy is also
 * stored through Api.Companion.setApiForTokenUpdate before it is returned, so each get() call
 * replaces that stored instance.
 */
package app.di.network;

import innova.filmsclub.android.tv.network.Api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class ApiFactory implements Provider {
  public final ApiErrorHandler module;
  public final Provider<Retrofit> retrofitProvider;

  public ApiFactory(ApiErrorHandler module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    ApiErrorHandler module = this.module;
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // The service type and all its super-interfaces must be non-generic interfaces
    if (!Api.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    } else {
      // The queue starts with Api alone; each pass removes one interface and appends its direct
      // super-interfaces, so the whole hierarchy gets checked.
      ArrayDeque deque = new ArrayDeque(1);
      deque.add(Api.class);
      while (!deque.isEmpty()) {
        Class current = (Class)deque.removeFirst();
        if (current.getTypeParameters().length != 0) {
          StringBuilder builder = new StringBuilder();
          builder.append("Type parameters are unsupported on ");
          builder.append(current.getName());
          // The extra clause appears only when the failing type is a super-interface, so the
          // message names both that type and Api by their full class names.
          if (current != Api.class) {
            builder.append(" which is an interface of ");
            builder.append(Api.class.getName());
          }
          throw new IllegalArgumentException(builder.toString());
        } else {
          Collections.addAll(deque, current.getInterfaces());
        }
      }
      Object proxy = retrofit.create(Api.class);
      innova.filmsclub.android.tv.network.Api api = (innova.filmsclub.android.tv.network.Api)proxy;
      Api.Companion.setApiForTokenUpdate(api);
      Intrinsics.checkNotNullExpressionValue(proxy, "retrofit.create(Api::class.java).also {\n            apiForTokenUpdate = it\n        }");
      return (Api) proxy;
    }
  }
}
