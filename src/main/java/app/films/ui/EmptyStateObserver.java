package app.films.ui;

import innova.filmsclub.android.tv.R;
import app.home.IWatchEmpty;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import j.o.j.c_2;
import j.o.j.t_2;
import j.p.b0;
import p.m.c.j_2;

import java.util.List;

/**
 * Adds an empty-state row to the filter fragment's rows when this observer fires.
 */
public final class EmptyStateObserver implements b0 {
    public final FilterFragment fragment;

    public EmptyStateObserver(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void a(Object obj) {
        FilterFragment this$0 = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        j_2.e(this$0, "this$0");
        String string = this$0.requireContext().getString(R.string.you_dont_find_any_serials);
        j_2.d(string, "requireContext().getString(R.string.you_dont_find_any_serials)");
        String string2 = this$0.requireContext().getString(R.string.you_may_change_filter);
        j_2.d(string2, "requireContext().getString(R.string.you_may_change_filter)");
        // One item: image, two message strings, and the watch-all-serials action text.
        List emptyItems = ViewUtils.listOf(new IWatchEmpty(R.drawable.img_iwatch, string, string2, R.string.watch_all_serials));
        c_2 emptyAdapter = new c_2(this$0.browseAnalytics);
        emptyAdapter.g(0, emptyItems);
        c_2 objectAdapter = this$0.adapter;
        // Header id is -1 with an empty title, and the row is appended after all existing rows.
        CollectionRow collectionRow = new CollectionRow(new t_2(-1L, ""), emptyAdapter);
        objectAdapter.e(objectAdapter.d.size(), collectionRow);
    }
}
