/*
 * On a true value, posts false to the view model's isLoading and removes the fragment's
 * filterHeader from its adapter. A false value leaves everything unchanged, and a null value fails
 * the non-null check.
 */
package app.films.ui;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RetryObserver implements Observer {
    public final FilterFragment fragment;

    public RetryObserver(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterFragment this$0 = this.fragment;
        Boolean it = (Boolean) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            this$0.getViewModel().isLoading().postValue(Boolean.FALSE);
            this$0.adapter.remove(this$0.filterHeader);
        }
    }
}
