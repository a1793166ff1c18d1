package app.di.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import k.h.d.u_2;
import k.h.d.x;
import n.a.Provider;
import p.m.c.Intrinsics;

/**
 * Both factory lists start empty, so the mapper gets identity field naming and no custom adapters.
 */
public final class GsonFactory implements Provider {

  public final ApiErrorHandler module;

  public GsonFactory(ApiErrorHandler module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ApiErrorHandler module = this.module;
    Objects.requireNonNull(module);

    u_2 serializationPolicy = u_2.DEFAULT;
    k.h.d.c_2 namingPolicy = k.h.d.c_2.IDENTITY;
    HashMap instanceCreators = new HashMap();
    ArrayList<x> factories = new ArrayList();

    ArrayList<x> hierarchyFactories = new ArrayList<>();

    int factoryCount = factories.size();
    int hierarchyCount = hierarchyFactories.size();
    // Three spare slots beyond both lists. With both empty this is 0 + 0 + 3 = 3.
    int capacity = hierarchyCount + factoryCount + 3;
    ArrayList allFactories = new ArrayList<>(capacity);
    allFactories.addAll(factories);
    // Registered factories go in reversed, then hierarchy factories in reversed order, always
    // after them.
    Collections.reverse(allFactories);
    {
      ArrayList reversedHierarchy = new ArrayList<>(hierarchyFactories);
      Collections.reverse(reversedHierarchy);
      allFactories.addAll(reversedHierarchy);
    }

    k.h.d.j_2 gson = new k.h.d.j_2(k.h.d.z.o_2.g, namingPolicy, instanceCreators, false, false, false, true, false, false, false, serializationPolicy, (String)null, 2, 2, factories, hierarchyFactories, allFactories);
    Intrinsics.d(gson, "gsonBuilder.create()");
    return gson;
  }
}
