package app.di.network

import com.google.gson.JsonSyntaxException
import innova.filmsclub.android.tv.network.ContractNetworkResponse
import innova.filmsclub.android.tv.network.NetworkErrorThrowable
import k.h.d.j_2
import java.net.SocketTimeoutException
import r.a0
import r.i0
import r.k0
import r.z

class ApiErrorHandler {

    inner class ProceedInterceptor : z {

        override fun a(chain: z.a): i0 {
            val request = (chain as r.p0.h.g).f
            return chain.c(request)
        }
    }

    // Replaces the body of a successful contract response with its "response" part;
    // every other response is turned into a NetworkErrorThrowable.
    inner class ErrorResponseInterceptor : z {

        override fun a(chain: z.a): i0 {
            val request = (chain as r.p0.h.g).f
            var networkResponce: i0? = null

            try {
                networkResponce = chain.c(request)
            } catch (e: SocketTimeoutException) {
                throw createNetworkErrorThrowable(networkResponce!!.j, networkResponce.m!!.toString(), "${request.c} ${request.b}")
            }

            // The body is read once and then used both for parsing and for the error path.
            val body = networkResponce!!.m!!.l()


            // Only HTTP success with "success" true builds a new response; everything else falls
            // through to the throw below.
            if (networkResponce.b()) {
                val answer = j_2().b(body, ContractNetworkResponse::class.java)
                if (answer!!.success) {
                    val newResponseBody = j_2().g(answer.response)

                    // Without a declared charset the body is written as UTF-8 and the content type says so
                    var contentType = networkResponce.m!!.b()
                    var charset = Charsets.UTF_8
                    // With no content type at all, the new body is UTF-8 and carries no content
                    // type.
                    if (contentType != null) {
                        val declaredCharset = contentType.a(null)
                        if (declaredCharset == null) {
                            contentType = a0.a.b("$contentType; charset=utf-8")
                        } else {
                            charset = declaredCharset
                        }
                    }
                    val buffer = s.e()
                    buffer.s0(newResponseBody, 0, newResponseBody.length, charset)
                    val body = k0(buffer, contentType, buffer.h)

                    val code = networkResponce.j
                    check(code >= 0) { "code < 0: $code" }
                    // A missing request, protocol or message aborts with IllegalStateException
                    // instead of building a partial response.
                    val original = networkResponce.g ?: throw IllegalStateException("request == null")
                    val protocol = networkResponce.h ?: throw IllegalStateException("protocol == null")
                    val message = networkResponce.i ?: throw IllegalStateException("message == null")
                    // Every field except the body is copied from the original response.
                    return i0(
                        original,
                        protocol,
                        message,
                        code,
                        networkResponce.k_3,
                        networkResponce.l.c().c(),
                        body,
                        networkResponce.n,
                        networkResponce.o,
                        networkResponce.p_3,
                        networkResponce.q,
                        networkResponce.r,
                        networkResponce.s
                    )
                }
            }

            // The raw body is passed on so error code, message and extra from the server can be
            // used.
            throw createNetworkErrorThrowable(networkResponce.j, body, "${request.c} ${request.b}")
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
                val errorResp = j_2().b(body, ContractNetworkResponse::class.java)

                NetworkErrorThrowable(errorResp.error!!.code, errorResp.error!!.message, request, errorResp.error!!.extra)
            } catch (e: JsonSyntaxException) {
                NetworkErrorThrowable(code, "Неизвестная ошибка", request, null)

            }
        }
    }
}
