/*
 * Appends an empty-state row to the FilterFragment's adapter. The row has a blank header and holds
 * one IWatchEmpty item, built from an image, two localized strings and an action string id and
 * shown through the fragment's browseAnalytics presenter. The Boolean value is cast but never
 * read, so each emission appends one more such row, whatever its value.
 */
package app.films.ui;

import innova.filmsclub.android.tv.R;
import app.home.IWatchEmpty;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmptyStateObserver implements Observer {
    public final FilterFragment fragment;

    public EmptyStateObserver(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        FilterFragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws if the fragment is not attached, and the check that follows throws
        // if getString returns null, so both must hold before the row is built.
        String string = this$0.requireContext().getString(R.string.you_dont_find_any_serials);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.you_dont_find_any_serials)");
        String string2 = this$0.requireContext().getString(R.string.you_may_change_filter);
        Intrinsics.checkNotNullExpressionValue(string2, "requireContext().getString(R.string.you_may_change_filter)");
        List emptyItems = ViewUtils.listOf(new IWatchEmpty(R.drawable.img_iwatch, string, string2, R.string.watch_all_serials));
        ArrayObjectAdapter emptyAdapter = new ArrayObjectAdapter(this$0.browseAnalytics);
        emptyAdapter.addAll(0, emptyItems);
        ArrayObjectAdapter objectAdapter = this$0.adapter;
        CollectionRow collectionRow = new CollectionRow(new HeaderItem(-1L, ""), emptyAdapter);
        objectAdapter.add(objectAdapter.size(), collectionRow);
    }
}
