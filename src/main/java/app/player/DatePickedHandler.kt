/*
 * Starts a repeating RentExpiryConsumer check on the main thread and passes it the view model, the
 * picked date and a player-closing function. A null date leaves any running check untouched.
 */
package app.player

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class DatePickedHandler(private val fragment: PlayerFragment): ((Date?) -> Unit) {
    override fun invoke(date: Date?) {
        if(date == null) return
        val viewModel = fragment.viewModel
        val closePlayer = ClosePlayerFunction(fragment = fragment)
        // check the progress against the date every 10 seconds
        viewModel.progressDisposable?.dispose()
        // The first check fires after 1 second. Disposing the old subscription first keeps one
        // check per view model.
        viewModel.progressDisposable = Observable.interval(1L, 10L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RentExpiryConsumer(viewModel, date, closePlayer))
    }
}
