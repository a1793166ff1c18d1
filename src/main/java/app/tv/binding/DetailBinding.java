package app.tv.binding;

import android.widget.ImageView;

import innova.filmsclub.android.tv.ui.custom.PlayProgressView;

/**
 * Holds the views of view_play_progress: the included progress bar and the play icon, which the
 * episode row shows in turn.
 */
public final class DetailBinding {
    public final PlayProgressView root;

    public final ProgressHolder includeProgress;

    public final ImageView ivPlay;

    public DetailBinding(PlayProgressView root, ProgressHolder includeProgress, ImageView ivPlay) {
        this.root = root;
        this.includeProgress = includeProgress;
        this.ivPlay = ivPlay;
    }

    public PlayProgressView getRoot() {
        return root;
    }
}
