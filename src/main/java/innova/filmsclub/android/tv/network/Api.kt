/*
 * Declares the service's REST calls as a Retrofit interface and, in its companion, wraps any
 * Single or Completable in one shared chain. Each call is subscribed on the io scheduler. When
 * isAuthNetworkError accepts a failure, a new token is fetched synchronously through
 * apiForTokenUpdate and stored in Settings.token, and the call is retried once. Errors that remain
 * are logged or reported before they reach the subscriber, and results are delivered on the
 * Android main thread. apiForTokenUpdate has to be assigned before the first auth failure, or the
 * refresh fails quietly and the retry reuses the old token.
 */
package innova.filmsclub.android.tv.network

import android.util.Log

import app.data.realm.ViewUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import innova.filmsclub.android.tv.network.backmodels.NextPrevList
import innova.filmsclub.android.tv.network.backmodels.base.Advertising
import innova.filmsclub.android.tv.network.backmodels.base.Apks
import innova.filmsclub.android.tv.network.backmodels.base.ExpDateResponse
import innova.filmsclub.android.tv.network.backmodels.base.FavoriteCollection
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.network.backmodels.base.FullSubscriptionSerializer
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import innova.filmsclub.android.tv.network.backmodels.base.MobileFilter
import innova.filmsclub.android.tv.network.backmodels.base.MobileGeneral
import innova.filmsclub.android.tv.network.backmodels.base.Rating
import innova.filmsclub.android.tv.network.backmodels.base.Trailer
import innova.filmsclub.android.tv.network.backmodels.base.User
import innova.filmsclub.android.tv.network.backmodels.base.Window
import innova.filmsclub.android.tv.network.backmodels.request.AuthLoginRequest
import innova.filmsclub.android.tv.network.backmodels.request.CheckUserData
import innova.filmsclub.android.tv.network.backmodels.request.FavoriteModel
import innova.filmsclub.android.tv.network.backmodels.request.MobileGetTokenRequest
import innova.filmsclub.android.tv.network.backmodels.request.MobileSendCodeRequest
import innova.filmsclub.android.tv.network.backmodels.request.ReviewModel
import innova.filmsclub.android.tv.network.backmodels.response.AuthLoginResponse
import innova.filmsclub.android.tv.network.backmodels.response.MobileGetTokenResponse
import innova.filmsclub.android.tv.network.backmodels.response.MobileSendCodeResponse
import innova.filmsclub.android.tv.network.model.TimelineNetworkModel
import innova.filmsclub.android.tv.utils.Settings

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.util.HashMap

import javax.net.ssl.SSLHandshakeException

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface Api {


    companion object {
        /**
         * Read only by blockingGetToken; while it is null, the !! there throws and
         * updateTokenIfAuthProblem swallows the exception, so the single retry still happens with
         * the unchanged token.
         */
        var apiForTokenUpdate: Api? = null

        /**
         * Despite its name, this only logs. Network errors go to Crashlytics, a TLS handshake
         * failure raises a flag in ViewUtils, and everything else is written to logcat. It runs
         * after the retry, so it sees only the final error.
         */
        private fun showSnackbarIfNeeded(e1: Throwable)   {
            ViewUtils.logDebug(this, "processError $e1")
            when (e1) {
                is NetworkErrorThrowable -> {
                    // HTTP 403, 404 and 406 are not reported; for example, code 500 is sent to
                    // Crashlytics, while 404 only produces the debug line above.
                    if (e1.code != 404 && e1.code != 406 && e1.code != 403) {
                        logNetworkError(e1)
                    }
                }
                is SocketTimeoutException -> {
                    ViewUtils.logDebug(this, "SocketTimeoutException $e1")
                }
                is SSLHandshakeException -> {
                    // Records the failure globally for code outside this file to check; the error
                    // itself still goes on to the subscriber.
                    ViewUtils.setSslHandshakeFailed(true)
                }
                else -> {
                    Log.d("jojo", "необработанная ошибка $e1")
                    // Lists each inner cause on its own line, because the combined exception's own
                    // text does not show them one by one.
                    if (e1 is CompositeException) {
                        e1.exceptions.forEach {
                            Log.d("jojo", "-- $it")
                        }
                    }
                }
            }
        }

        /**
         * Attaches the current user pk, the method and URL, the code and the message as custom
         * keys, then records the throwable as a non-fatal exception.
         */
        private fun logNetworkError(throwable: NetworkErrorThrowable) {
            val reporter = FirebaseCrashlytics.getInstance()
            // Read at report time, so the report carries whichever user is signed in when the
            // error arrives.
            reporter.setUserId(innova.filmsclub.android.tv.utils.User.pk.toString())
            reporter.setCustomKey("url", throwable.methodAndUrl)
            reporter.setCustomKey("code", throwable.code)
            reporter.setCustomKey("msg", throwable.message)
            reporter.recordException(throwable)
        }

        /**
         * Called from doOnError for every failure; it does nothing unless isAuthNetworkError
         * accepts the error. Any exception from the refresh, including a null apiForTokenUpdate or
         * installation id, is dropped.
         */
        private fun updateTokenIfAuthProblem(e1: Throwable) {
            if (isAuthNetworkError(e1)) {
                // Request new token for future requests and retry
                try {
                    // Blocks the thread that delivers the error, which is not the main thread,
                    // because observeOn is applied later in the chain.
                    val token = blockingGetToken()
                    Settings.token = token
                } catch (ee: Exception) {
                }
            }
        }

        /**
         * Requests a fresh token for this installation and waits for it; blockingGet rethrows the
         * call's error if the request fails.
         */
        private fun blockingGetToken(): String {
            val call = apiForTokenUpdate!!.mobileGetToken(MobileGetTokenRequest(Settings.installationUniqueId!!))
            val single = call.blockingGet()
            return single.token
        }

        // Refreshes the token on an auth error and retries the source once
        private fun <T> updateTokenIfAuthProblemAndRetry(source: Single<T>): Single<T> {
            // Only auth errors are retried; for any other error, retry passes it straight through.
            val retry = Predicate<Throwable> { isAuthNetworkError(it) }
            // doOnError sits upstream of retry, so the token is saved before the resubscription.
            // If the retried call fails again, the refresh runs a second time before the error
            // passes on.
            return source.doOnError { updateTokenIfAuthProblem(it) }.retry(1, retry)
        }

        /**
         * Same refresh-and-retry-once rule as the Single overload, for calls that carry no result.
         */
        private fun updateTokenIfAuthProblemAndRetry(source: Completable): Completable {
            val retry = Predicate<Throwable> { isAuthNetworkError(it) }
            return source.doOnError { updateTokenIfAuthProblem(it) }.retry(1, retry)
        }

        /**
         * subscribeOn sits inside the retry wrapper, so the resubscription also runs on io.
         * Logging comes after the retry, and the main-thread switch comes last, so subscribers are
         * called on the UI thread.
         */
        fun request(request: Completable): Completable {
            return updateTokenIfAuthProblemAndRetry(
                request
                    .subscribeOn(Schedulers.io())
            )
                .doOnError { showSnackbarIfNeeded(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Same chain as the Completable overload; the value of a successful Single, first try or
         * retry, reaches the subscriber on the main thread.
         */
        fun <T> request(request: Single<T>): Single<T> {
            return updateTokenIfAuthProblemAndRetry(
                request
                    .subscribeOn(Schedulers.io())
            )
                .doOnError { showSnackbarIfNeeded(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The same chains as extensions: `single.request()`, `completable.request()`.
         */
        @JvmName("requestSingle")
        fun <T> Single<T>.request(): Single<T> = request(this)

        /**
         * Without these JvmNames, each extension would compile to the same JVM signature as the
         * matching request(...) overload above, and the two would clash.
         */
        @JvmName("requestCompletable")
        fun Completable.request(): Completable = request(this)
    }

    @POST(ApiMap.mobile_auth_check_user_data)
    fun mobileAuthCheckUserData(@Body data: CheckUserData): Completable

    /**
     * The User-Agent value passed here is sent as that header for this request only.
     */
    @POST(ApiMap.mobile_send_code_tv)
    fun mobileSendCode(@Header("User-Agent") userAgent: String, @Body request: MobileSendCodeRequest): Single<MobileSendCodeResponse>

    /**
     * Also used unwrapped by blockingGetToken, so fetching a token never goes through the
     * refresh-and-retry chain.
     */
    @POST(ApiMap.mobile_auth_get_token)
    fun mobileGetToken(@Body request: MobileGetTokenRequest): Single<MobileGetTokenResponse>

    @GET(ApiMap.mobile_general_page)
    fun mobileGeneralPage(): Single<MobileGeneral>

    /**
     * Each map entry becomes a query parameter, with its value written as text.
     */
    @GET(ApiMap.mobile_films)
    fun mobileFilms(
        @QueryMap options: HashMap<String, Any>
    ): Single<NextPrevList<FilmsAllV21Serializer>>

    @GET(ApiMap.mobile_films_filters)
    fun mobileFilmsFilters(): Single<MobileFilter>

    @GET(ApiMap.mobile_reviews)
    fun mobileUserReviews(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<NextPrevList<FilmsAllV21Serializer>>

    @GET(ApiMap.mobile_favorites)
    fun mobileUserFavorites(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<NextPrevList<FilmsAllV21Serializer>>

    @GET(ApiMap.mobile_genres)
    fun mobileGenresView(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("torrents_count") torrent_count: Int
    ): Single<NextPrevList<GenreView>>

    @GET(ApiMap.advertising_videos)
    fun advertising(): Single<NextPrevList<Advertising>>

    @GET(ApiMap.apk)
    fun apk(): Single<Apks>

    @GET(ApiMap.mobile_user)
    fun user(): Single<User>

    @GET(ApiMap.mobile_user_subscription)
    fun userSubscription(): Single<FullSubscriptionSerializer>

    @GET(ApiMap.mobile_user_subscription_expiration)
    fun expDate(): Single<ExpDateResponse>

    @POST(ApiMap.mobile_user_rating)
    fun userFilmRating(@Body rating: Rating): Single<Rating>

    @POST(ApiMap.mobile_login)
    fun mobileAuthLogin(@Header("User-Agent") userAgent: String, @Body loginRequest: AuthLoginRequest): Single<AuthLoginResponse>

    @POST(ApiMap.mobile_user_check_subscribe)
    fun userCheckSubscribe(@Body params: HashMap<String, String>): Completable

    /**
     * The default is read from Settings each time the method is called without an argument, not
     * once.
     */
    @POST(ApiMap.mobile_logout)
    fun authLogoutPost(@Path("installation_unique_id") installationUniqueId: String? = Settings.installationUniqueId): Completable


    @DELETE(ApiMap.mobile_devices_installation_unique_id)
    fun deleteMobileDevice(@Path("installation_unique_id") installationUniqueId: String? = Settings.installationUniqueId): Completable


    /**
     * These two paths are written out here instead of using the matching ApiMap constants, so
     * changing those constants does not affect them.
     */
    @GET("feedbacks/")
    fun mobileFeedbacks(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("film_id") filmId: Int?
    ): Single<NextPrevList<Feedback>>

    @GET("feedbacks/{id}/")
    fun mobileFeedbacksId(@Path("id") id: Int): Single<Feedback>

    @GET(ApiMap.mobile_window4)
    fun window4(): Single<Window>

    /**
     * Unless another type is given, type=m3u8 is added to the query.
     */
    @GET(ApiMap.films_slug)
    fun filmSlug(@Path("slug") slug: String, @Query("type") type: String = "m3u8"): Single<FilmDetail>

    @PUT(ApiMap.films_slug_increase_popularity)
    fun filmIncreasePopularityId(@Path("slug") slug: String): Completable

    @GET(ApiMap.mobile_films_by_id)
    fun filmWatching(@Path("id") id: Int): Single<FilmWatching>

    @GET(ApiMap.mobile_trailers)
    fun trailersTorrentId(
        @Query("torrent_id") torrentId: String,
        @QueryMap options: HashMap<String, Int>
    ): Single<NextPrevList<Trailer>>

    @GET(ApiMap.mobile_film_collections)
    fun filmsCollection(@Query("page") page: Int, @Query("page_size") pageSize: Int): Single<NextPrevList<FilmsCollection>>

    @GET(ApiMap.mobile_film_collections_slug)
    fun filmsCollectionSlug(
        @Path("slug") slug: String,
        @Query("torrent_page") torrent_page: Int,
        @Query("torrent_size") torrent_size: Int
    ): Single<FilmsCollection>

    @POST(ApiMap.mobile_timelines_add)
    fun timelinesAdd(@Body timeline: TimelineNetworkModel): Single<TimelineNetworkModel>

    @GET(ApiMap.mobile_user_collections)
    fun getFavoritesCollections(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<NextPrevList<FilmsCollection>>

    @POST(ApiMap.mobile_user_collections_add)
    fun addFavoritesCollection(@Body data: FavoriteCollection): Single<FavoriteCollection>

    @DELETE(ApiMap.mobile_user_collections_remove_id)
    fun deleteFavoritesCollection(@Path("id") id: Int): Completable


    /**
     * Wrapping the body in Response gives the caller the HTTP status and headers together with the
     * parsed ContractNetworkResponse.
     */
    @POST(ApiMap.mobile_favorites)
    fun mobileUserFavoriteAdd(@Body fav: FavoriteModel): Single<Response<ContractNetworkResponse>>

    @HTTP(method = "DELETE", path = ApiMap.mobile_favorites_films_id, hasBody = true)
    fun mobileUserFavoriteDelete(@Path("films_id") id: Int): Single<Response<ContractNetworkResponse>>

    @POST(ApiMap.mobile_reviews)
    fun mobileUserReviewAdd(@Body rev: ReviewModel): Single<Response<ContractNetworkResponse>>

    @HTTP(method = "DELETE", path = ApiMap.mobile_reviews_films, hasBody = true)
    fun mobileUserReviewDelete(@Path("films") id: Int): Single<Response<ContractNetworkResponse>>

    /**
     * Paged like the other list calls: page picks the page and page_size sets how many items it
     * holds.
     */
    @GET(ApiMap.mobile_user_was_viewing)
    fun mobileUserSerials(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Single<NextPrevList<FilmsAllV21Serializer>>

}
