package u.f0.a;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import k.h.d.j_2;
import k.h.d.w;

import r.a0;
import r.f0;
import r.h0;

import s.e;
import s.f;

import u.h;

public final class b<T> implements h<T, h0> {
    public static final a0 a
          = a0.b("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final j_2 c;
    public final w<T> d;

    public b(j_2 gson, w<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override public h0 a(T value) throws IOException {
        e buffer = new e();
        // The writer encodes with UTF-8, matching the charset named in the content type a that the
        // body carries.
        OutputStreamWriter writer = new OutputStreamWriter(new f(buffer), b);
        k.h.d.b0.c_2 jsonWriter = c.f(writer);
        d.b(jsonWriter, value);
        // Closing comes before the buffer is read, so characters still held in the writers reach
        // the buffer.
        jsonWriter.close();
        return new f0(buffer.U(), a);
    }
}
