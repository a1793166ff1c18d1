/*
 * Clears the owning PagedLoader's loading flag whenever any value arrives; the value itself is
 * ignored. ErrorResetConsumer does the same for a Throwable.
 */
package app.films.ui;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResetFlagConsumer implements Consumer {
    public final PagedLoader owner;

    public ResetFlagConsumer(PagedLoader pagedLoader) {
        this.owner = pagedLoader;
    }

    @Override
    public final void accept(Object obj) {
        PagedLoader this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loading = false;
    }
}
