package app.subscription

/**
 * A request's state for the screens: LOADING while it runs, then SUCCESS with its data or ERROR
 * with the message to show.
 */
class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T, message: String?): Resource<T> = Resource(Status.SUCCESS, data, message)

        fun <T> error(data: T?, message: String?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> pending(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
