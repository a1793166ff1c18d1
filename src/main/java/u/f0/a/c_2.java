package u.f0.a;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class c_2<T> implements Converter<ResponseBody, T> {
    public final Gson a_5;
    public final TypeAdapter<T> b_3;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a_5 = gson;
        this.b_3 = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The reader is cached on the body, so a later call reuses it instead of opening a second
        // one over the same source.
        // charStream() falls back to UTF-8 when the content type names no charset.
        Reader headerReader = value.charStream();
        JsonReader jsonReader = a_5.newJsonReader(headerReader);
        try {
            T result = b_3.read(jsonReader);
            // Anything left after the first value is rejected rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed even when parsing or the trailing check throws.
            value.close();
        }
    }
}
