/*
 * Periodic check tied to a PlayerViewModel. Each emitted tick logs that a check is running and
 * asks the view model's player settings whether the rent is expired for the captured date. If it
 * is, the code logs that fact and runs the supplied close-player callback.
 */
package app.player;

import java.util.Date;

import app.data.realm.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RentExpiryConsumer implements io.reactivex.functions.Consumer {
    public final Date $date;
    public final Function0 $closePlayer;
    public final PlayerViewModel $viewModel;

    public RentExpiryConsumer(PlayerViewModel playerViewModel, Date date, Function0 function0) {
        this.$viewModel = playerViewModel;
        this.$date = date;
        this.$closePlayer = function0;
    }

    @Override
    public final void accept(Object t) {
        PlayerViewModel this$0 = this.$viewModel;
        Date $date = this.$date;
        Function0 $closePlayer = this.$closePlayer;
        // The emitted Long is cast but not otherwise used; only the arrival of a tick matters.
        Long l = (Long) t;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($date, "$date");
        Intrinsics.checkNotNullParameter($closePlayer, "$closePlayer");
        ViewUtils.log(this$0, "PlayerViewModel checkIsRentExpired");
        if (this$0.playerSettings.isRentExpired($date)) {
            ViewUtils.log(this$0, "PlayerViewModel rent expired");
            // Nothing here stops further ticks, so the callback runs again on every later tick
            // that still finds the rent expired.
            $closePlayer.invoke();
        }
    }
}
