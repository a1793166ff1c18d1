package innova.filmsclub.android.tv.network

/**
 * Retrofit requires the trailing slash. It equals HOST + PATH.
 */
val BASE_URL get() = HOST + PATH
/**
 * The service's address; the system property "filmsclub.host" (for example http://127.0.0.1:8080)
 * points the API, the socket and the site links at another server.
 */
val HOST: String get() = System.getProperty("filmsclub.host") ?: "https://media-service.example"
const val PATH = "/api/v4/mobile/"

const val SOCKET_PATH = "/ws/"

/**
 * The socket's address: the service's host over ws or wss.
 */
val SOCKET_HOST get() = HOST.replaceFirst("http", "ws")

/**
 * The scheme of the site links, which are built from the domain the service names.
 */
val SITE_SCHEME get() = HOST.substringBefore("://") + "://"
