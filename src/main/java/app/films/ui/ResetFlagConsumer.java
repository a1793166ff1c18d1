package app.films.ui;

import m.a.r.d;
import p.m.c.j_2;

/**
 * Success path counterpart: clears the loader's loading flag whatever value arrives.
 */
public final class ResetFlagConsumer implements d {
    public final PagedLoader owner;

    public ResetFlagConsumer(PagedLoader pagedLoader) {
        this.owner = pagedLoader;
    }

    @Override
    public final void d(Object obj) {
        PagedLoader this$0 = this.owner;
        j_2.e(this$0, "this$0");
        this$0.loading = false;
    }
}
