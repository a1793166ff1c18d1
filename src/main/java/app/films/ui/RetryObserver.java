package app.films.ui;

import j.p.b0;
import p.m.c.j_2;

/**
 * Acts only on a true emission; false or a later false does nothing.
 */
public final class RetryObserver implements b0 {
    public final FilterFragment fragment;

    public RetryObserver(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void a(Object obj) {
        FilterFragment this$0 = this.fragment;
        Boolean it = (Boolean) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        j_2.e(this$0, "this$0");
        j_2.d(it, "it");
        if (it.booleanValue()) {
            // isLoading is cleared before the header is handed to the adapter.
            this$0.getViewModel().isLoading.l(Boolean.FALSE);
            this$0.adapter.i(this$0.filterHeader);
        }
    }
}
