/*
 * Runnable that, when run, hides the controls overlay of the held glue's host by calling
 * hideControlsOverlay with false; the glue is fixed at construction.
 */
package app.player;

public final class HideGlueRunnable implements Runnable {
    public final PlayerFragment.PlayerGlue glue;

    public HideGlueRunnable(PlayerFragment.PlayerGlue glue) {
        this.glue = glue;
    }

    @Override
    public final void run() {
        PlayerFragment.PlayerGlue playerGlue = this.glue;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerGlue, "$playerGlue");
        playerGlue.getHost().hideControlsOverlay(false);
    }
}
