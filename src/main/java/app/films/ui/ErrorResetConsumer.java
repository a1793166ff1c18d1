package app.films.ui;

import m.a.r.d;
import p.m.c.j_2;

/**
 * Error path of a page load: clears the loader's loading flag.
 */
public final class ErrorResetConsumer implements d {
    public final PagedLoader owner;

    public ErrorResetConsumer(PagedLoader pagedLoader) {
        this.owner = pagedLoader;
    }

    @Override
    public final void d(Object obj) {
        PagedLoader this$0 = this.owner;
        Throwable th = (Throwable) obj;
        j_2.e(this$0, "this$0");
        // The throwable is not inspected; any error resets the flag.
        this$0.loading = false;
    }
}
