package app.di.network

import innova.filmsclub.android.tv.utils.Settings
import r.e0
import r.i0
import r.z
import java.util.Collections

// Adds the "format=mobile" query parameter and, when a token is stored, the JWT Authorization header.
class AuthInterceptor : z {
    override fun a(chain: z.a): i0 {
        val original = (chain as r.p0.h.g).f

        // Tags are copied into a new unmodifiable map, or an empty map when there are none.
        val tags = original.f_3.toMutableMap()

        val reqBuilder = original.d.c()

        val newUrl = chain.f.b.f()
        newUrl.a("format", "mobile")
        val url = newUrl.b()

        // Without a stored token the request is sent with no Authorization header.
        if (Settings.getToken2() != null)
            reqBuilder.a("Authorization", "JWT ${Settings.getToken2()}")

        val newRequest = e0(
            url,
            original.c,
            reqBuilder.c(),
            original.e_2,
            if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
        )

        return chain.c(newRequest)
    }
}
