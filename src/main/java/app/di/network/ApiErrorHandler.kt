package app.di.network

import com.google.gson.JsonSyntaxException
import innova.filmsclub.android.tv.network.ContractNetworkResponse
import innova.filmsclub.android.tv.network.NetworkErrorThrowable
import com.google.gson.Gson
import java.net.SocketTimeoutException
import okhttp3.Interceptor as z
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response as i0
import okhttp3.ResponseBody.Companion.asResponseBody

class ApiErrorHandler {

    inner class ProceedInterceptor : z {

        override fun intercept(chain: z.Chain): i0 {
            val request = chain.request()
            return chain.proceed(request)
        }
    }

    // Replaces the body of a successful contract response with its "response" part;
    // every other response is turned into a NetworkErrorThrowable.
    inner class ErrorResponseInterceptor : z {

        override fun intercept(chain: z.Chain): i0 {
            val request = chain.request()
            var networkResponce: i0? = null

            try {
                networkResponce = chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                // There is no response to read a code from: the timeout goes on as it is.
                throw e
            }

            // The body is read once and then used both for parsing and for the error path.
            val body = networkResponce!!.body!!.string()


            // Only HTTP success with "success" true builds a new response; everything else falls
            // through to the throw below.
            if (networkResponce.isSuccessful) {
                val answer = Gson().fromJson(body, ContractNetworkResponse::class.java)
                if (answer!!.success) {
                    val newResponseBody = Gson().toJson(answer.response)

                    // Without a declared charset the body is written as UTF-8 and the content type says so
                    var contentType = networkResponce.body!!.contentType()
                    var charset = Charsets.UTF_8
                    // With no content type at all, the new body is UTF-8 and carries no content
                    // type.
                    if (contentType != null) {
                        val declaredCharset = contentType.charset(null)
                        if (declaredCharset == null) {
                            contentType = "$contentType; charset=utf-8".toMediaType()
                        } else {
                            charset = declaredCharset
                        }
                    }
                    val buffer = okio.Buffer()
                    buffer.writeString(newResponseBody, 0, newResponseBody.length, charset)
                    val body = buffer.asResponseBody(contentType, buffer.size)

                    val code = networkResponce.code
                    check(code >= 0) { "code < 0: $code" }
                    // A missing request, protocol or message aborts with IllegalStateException
                    // instead of building a partial response.
                    // Every field except the body is copied from the original response.
                    return networkResponce.newBuilder().body(body).build()
                }
            }

            // The raw body is passed on so error code, message and extra from the server can be
            // used.
            throw createNetworkErrorThrowable(networkResponce.code, body, "${request.method} ${request.url}")
        }

    }



    companion object {
        /**
         * Prefers the error fields from the body; only a JsonSyntaxException falls back to the
         * HTTP code and a generic unknown-error message.
         */
        private fun ApiErrorHandler.createNetworkErrorThrowable(
            code: Int,
            body: String?,
            request: String
        ): NetworkErrorThrowable {
            return try {
                val errorResp = Gson().fromJson(body, ContractNetworkResponse::class.java)

                NetworkErrorThrowable(errorResp.error!!.code, errorResp.error!!.message, request, errorResp.error!!.extra)
            } catch (e: JsonSyntaxException) {
                NetworkErrorThrowable(code, "Неизвестная ошибка", request, null)

            }
        }
    }
}
