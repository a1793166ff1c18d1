package app.tv.binding;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Wraps one ContentLoadingProgressBar so callers reach it by name.
 */
public final class ProgressHolder {
    public final ContentLoadingProgressBar progressBar;

    public ProgressHolder(ContentLoadingProgressBar progressBar2) {
        this.progressBar = progressBar2;
    }

    /**
     * The root of the included layout, which is the progress bar itself.
     */
    public ContentLoadingProgressBar getRoot() {
        return progressBar;
    }
}
