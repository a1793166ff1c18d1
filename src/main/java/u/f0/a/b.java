/*
 * Turns a value into a JSON request body: the TypeAdapter writes it through a Gson JsonWriter into
 * an in-memory okio Buffer as UTF-8, and those bytes become a RequestBody tagged with the JSON
 * media type.
 */
package u.f0.a;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class b<T> implements Converter<T, RequestBody> {
    public static final MediaType a
          = MediaType.get("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final Gson c;
    public final TypeAdapter<T> d;

    public b(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), b);
        JsonWriter jsonWriter = c.newJsonWriter(writer);
        d.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter, whose encoder may still hold
        // characters; reading the buffer before this step could drop the end of the JSON.
        jsonWriter.close();
        return RequestBody.create(a, buffer.readByteString());
    }
}
