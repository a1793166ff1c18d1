package app.di.network

import innova.filmsclub.android.tv.utils.Settings
import okhttp3.Interceptor as z
import okhttp3.Response

// Adds the "format=mobile" query parameter and, when a token is stored, the JWT Authorization header.
class AuthInterceptor : z {
    override fun intercept(chain: z.Chain): Response {
        val original = chain.request()

        // The tags of the request go on with it.
        val reqBuilder = original.headers.newBuilder()

        val newUrl = original.url.newBuilder()
        newUrl.addQueryParameter("format", "mobile")
        val url = newUrl.build()

        // Without a stored token the request is sent with no Authorization header.
        if (Settings.token != null)
            reqBuilder.add("Authorization", "JWT ${Settings.token}")

        val newRequest = original.newBuilder().url(url).headers(reqBuilder.build()).build()

        return chain.proceed(newRequest)
    }
}
