package u.f0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.h.d.j_2;
import k.h.d.w;

import r.h0;
import r.j0;

import u.h;
import u.z;

/**
 * Produces the request and response converters for a retrofit interface, both built from the same
 * shared j_2 instance.
 */
public final class a extends h.a {
    public final j_2 a;

    public a(j_2 gson) {
        this.a = gson;
    }

    @Override
    public h<?, h0> a(Type type,
                      Annotation[] parameterAnnotations,
                      Annotation[] methodAnnotations, z retrofit) {
        // Looks up the adapter for the declared type once, and the converter keeps it for every
        // later call.
        w<Object> adapter = a.c(new k.h.d.a0.a<>(type));
        return new b<>(a, adapter);
    }

    @Override
    public h<j0, ?> b(Type type, Annotation[] annotations,
                      z retrofit) {
        w<Object> adapter = a.c(new k.h.d.a0.a<>(type));
        return new c_2<>(a, adapter);
    }
}
