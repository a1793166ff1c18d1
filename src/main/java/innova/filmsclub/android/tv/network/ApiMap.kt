/*
 * Holds the relative endpoint paths used in Api's Retrofit annotations; they are const val because
 * annotation arguments must be compile-time constants. No path starts with a slash, so Retrofit
 * resolves each one against the base URL and keeps that URL's path prefix. A name in braces, such
 * as {slug}, is replaced by the @Path argument with the same name. Several names share one value,
 * for example auth and mobile_auth, and films and mobile_films, so changing one of them leaves
 * calls that use the other unchanged. Api uses literal strings for its two feedback paths, so
 * editing the feedback constants here changes nothing there.
 */
package innova.filmsclub.android.tv.network

@Suppress("NOTHING_TO_INLINE", "SpellCheckingInspection")
class ApiMap {
    companion object {

        const val auth = "auth/"

        const val films = "films/"
        const val films_slug = "films/{slug}/"
        const val films_slug_increase_popularity = "films/{slug}/increase-popularity/"
        const val info = "info/"

        const val apk = "apks/latest/androidtv/"
        const val film = "film/"
        const val advertising_videos = "info/videos/"
        const val advertising_videos_by_id = "info/videos/{id}"

        const val mobile_login = "login/"
        const val mobile_auth = "auth/"
        const val mobile_auth_check_user_data = "auth/check-user-data/"
        const val mobile_auth_get_token = "auth/get-token/"
        const val mobile_send_code_tv = "auth/send-code-tv/"
        const val mobile_logout = "logout/{installation_unique_id}/"
        const val mobile_user_check_subscribe = "user/check-subscription/"
        const val mobile_devices = "devices/"
        const val mobile_devices_installation_unique_id = "devices/{installation_unique_id}/"

        const val mobile_general_page = "general-page/"
        const val mobile_films_catalog = "films-catalog/"
        const val mobile_films_filters = "films/filters/"
        const val mobile_genres = "genres/"
        const val mobile_user = "user/"
        const val mobile_user_subscription = "user/subscription/"
        const val mobile_user_subscription_expiration = "user/subscription-expiration/"
        const val mobile_user_collections = "user/collections/"
        const val mobile_user_collections_add = "user/collections/add/"
        const val mobile_user_collections_remove_id = "user/collections/remove/{id}/"

        const val mobile_user_rating = "user/rating/"
        const val mobile_user_was_viewing = "user/was-viewing/"
        const val mobile_reviews = "reviews/"
        const val mobile_reviews_films = "reviews/{films}/"
        const val mobile_feedbacks = "feedbacks/"
        const val mobile_feedbacks_id = "feedbacks/{id}/"

        const val mobile_window4 = "window4/"
        const val mobile_film_collections = "film-collections/"
        const val mobile_film_collections_slug = "film-collections/{slug}/"
        const val mobile_films_collection_slug_torrent = "film-collections/{slug}/torrent/"
        const val mobile_favorites = "favorites/"
        const val mobile_favorites_films_id = "favorites/{films_id}/"
        const val mobile_trailers = "trailers/"
        const val mobile_timelines_add = "timelines/add/"
        const val mobile_films = "films/"
        const val mobile_films_by_id = "films/by-id/{id}"

    }
}
