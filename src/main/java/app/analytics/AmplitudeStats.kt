package app.analytics

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenNewProperties

/**
 * The app's analytics front. Each event is written to the log with its properties (the property
 * classes' Gson names, as JSON) and the current user id; the analytics service itself is not
 * part of this build.
 */
class AmplitudeStats(val application: Application) {

    private val gson = Gson()

    /** The signed-in user the events are sent for; null when nobody is signed in. */
    var userId: Int? = null
        private set

    fun logEvent(event: AmplitudeEvent) = send(event, null)

    fun logEvent(event: AmplitudeEvent, properties: Any) = send(event, properties)

    fun trackEvent(event: AmplitudeEvent) = send(event, null)

    fun logEventWithProperties(event: AmplitudeEvent, properties: Any) = send(event, properties)

    fun sendEvent(event: AmplitudeEvent, properties: Any) = send(event, properties)

    fun track(event: AmplitudeEvent, properties: Any) = send(event, properties)

    /** The novelties were opened, for the period [from]. */
    fun logOpenNew(from: OpenNewProperties.OpenNewFromProperty) =
        send(AmplitudeEvent.OPEN_NEW, OpenNewProperties(sorting = from))

    fun trackOpenNew(from: OpenNewProperties.OpenNewFromProperty) = logOpenNew(from)

    fun setUserId(id: Int?) {
        userId = id
        Log.i(TAG, "user $id")
    }

    fun setUserId2(id: Int?) = setUserId(id)

    private fun send(event: AmplitudeEvent, properties: Any?) {
        val json = if (properties == null) "{}" else gson.toJson(properties)
        Log.i(TAG, "${event.eventName} $json user=$userId")
    }

    companion object {
        private const val TAG = "AmplitudeStats"
    }
}
