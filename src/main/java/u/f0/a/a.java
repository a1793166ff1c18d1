/*
 * Plugs Gson into Retrofit as a converter factory: for each type Retrofit asks about, it looks up
 * a Gson TypeAdapter and pairs it with the shared Gson, in b for request bodies or in c_2 for
 * response bodies.
 */
package u.f0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class a extends Converter.Factory {
    public final Gson a;

    public a(Gson gson) {
        this.a = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                      Annotation[] parameterAnnotations,
                      Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up here, when Retrofit asks for the converter, so a type Gson
        // cannot handle fails at that point rather than during a conversion.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b<>(a, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                      Retrofit retrofit) {
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c_2<>(a, adapter);
    }
}
