package app.player;

/**
 * Holds only the glue, so it can be posted and run later without the fragment.
 */
public final class HideGlueRunnable implements Runnable {
    public final PlayerFragment.PlayerGlue glue;

    public HideGlueRunnable(PlayerFragment.PlayerGlue glue) {
        this.glue = glue;
    }

    @Override
    public final void run() {
        PlayerFragment.PlayerGlue playerGlue = this.glue;

        p.m.c.j_2.e(playerGlue, "$playerGlue");
        playerGlue.h_2.l(false);
    }
}
