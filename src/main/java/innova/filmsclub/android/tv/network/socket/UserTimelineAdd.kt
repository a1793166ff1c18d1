/*
 * Holds a timeline-add record: handler defaults to "TIMELINE_ADD" and every other field starts as
 * null.
 */
package innova.filmsclub.android.tv.network.socket

data class UserTimelineAdd(
    var handler: String? = "TIMELINE_ADD",
    var film: Int? = null,
    var season: Int? = null,
    var series: Int? = null,
    var time: Int? = null,
    var duration: Int? = null,
    var quality: String? = null
)
