package u.f0.a;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import k.h.d.j_2;
import k.h.d.w;

import r.a0;
import r.j0;

import u.h;

public final class c_2<T> implements h<j0, T> {
    public final j_2 a_5;
    public final w<T> b_3;

    public c_2(j_2 gson, w<T> adapter) {
        this.a_5 = gson;
        this.b_3 = adapter;
    }

    @Override
    public T a(j0 value) throws IOException {
        // The reader is cached on the body, so a later call reuses it instead of opening a second
        // one over the same source.
        Reader headerReader = value.h;
        if (headerReader == null) {
            s.h source = value.h();
            a0 contentType = value.b();
            Charset charset;
            // Fall back to the default charset when the content type names none.
            if (contentType == null || (charset = contentType.a(p.s.a.a)) == null) {
                charset = p.s.a.a;
            }
            headerReader = (value.h = new j0.a(source, charset));
        }
        k.h.d.b0.a jsonReader = a_5.e(headerReader);
        try {
            T result = b_3.a(jsonReader);
            // Anything left after the first value is rejected rather than ignored.
            if (jsonReader.i0() != k.h.d.b0.b.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed even when parsing or the trailing check throws.
            value.close();
        }
    }
}
