package app.player;

import java.util.Date;

import app.data.realm.ViewUtils;
import p.m.c.j_2;

/**
 * Runs the rent check on every emitted value. The value is only cast to Long and never used, so a
 * non-Long item fails here.
 */
public final class RentExpiryConsumer implements m.a.r.d {
    public final Date $date;
    public final p.m.b.a $closePlayer;
    public final PlayerViewModel $viewModel;

    public RentExpiryConsumer(PlayerViewModel playerViewModel, Date date, p.m.b.a function0) {
        this.$viewModel = playerViewModel;
        this.$date = date;
        this.$closePlayer = function0;
    }

    @Override // m.a.r.d
    public final void d(Object t) {
        PlayerViewModel this$0 = this.$viewModel;
        Date $date = this.$date;
        p.m.b.a $closePlayer = this.$closePlayer;
        Long l = (Long) t;
        j_2.e(this$0, "this$0");
        j_2.e($date, "$date");
        j_2.e($closePlayer, "$closePlayer");
        ViewUtils.log(this$0, "PlayerViewModel checkIsRentExpired");
        // closePlayer runs only when the rent for this date has expired. Otherwise the check just
        // logs.
        if (this$0.playerSettings.isRentExpired($date)) {
            ViewUtils.log(this$0, "PlayerViewModel rent expired");
            $closePlayer.e();
        }
    }
}
