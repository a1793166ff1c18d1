package innova.filmsclub.android.tv.network

/**
 * Retrofit requires the trailing slash. It equals HOST + PATH.
 */
const val BASE_URL = "https://media-service.example/api/v4/mobile/"
const val HOST = "https://media-service.example"
const val PATH = "/api/v4/mobile/"

const val SOCKET_PATH = "/ws/"
