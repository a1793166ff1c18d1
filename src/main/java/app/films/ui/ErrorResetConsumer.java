/*
 * When the owning PagedLoader's request fails, clears its loading flag. The Throwable is otherwise
 * ignored, so the error is neither logged nor rethrown here.
 */
package app.films.ui;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResetConsumer implements Consumer {
    public final PagedLoader owner;

    public ErrorResetConsumer(PagedLoader pagedLoader) {
        this.owner = pagedLoader;
    }

    @Override
    public final void accept(Object obj) {
        PagedLoader this$0 = this.owner;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loading = false;
    }
}
