package app.home;

import android.app.Application;
import android.text.SpannableString;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

/**
 * Handles one page of favourite serials by adding its results to favoriteItems, and shows a
 * placeholder when the list is still empty.
 */
public final class FavoriteSerialsConsumer implements m.a.r.d {
    public final CollectionsViewModel viewModel;

    public FavoriteSerialsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        p.m.c.j_2.e(viewModel, "this$0");

        // Page 1 starts a fresh list, so earlier items are removed first.
        if (viewModel.favoritesPage == 1) {
            viewModel.favoriteItems.h();
        }
        j.o.j.c_2 items = viewModel.favoriteItems;
        // Results go at the end, but if the first item is an IWatchEmpty placeholder they go at
        // index 0, ahead of it.
        int position = 0;
        if (items.d() > 0) {
            Object object = viewModel.favoriteItems.a(0);
            if (!(object instanceof IWatchEmpty)) {
                position = viewModel.favoriteItems.d();
            }
        }

        j.o.j.c_2 adapter = items;
        adapter.g(position, data.getResults());
        // The page counter advances and loading ends even when the page had no results.
        viewModel.favoritesPage++;
        viewModel.loading = false;
        if (viewModel.favoriteItems.d() == 0) {
            j.o.j.c_2 items1 = viewModel.favoriteItems;
            CollectionsFragment.SpanStyles companion = CollectionsFragment.Companion;
            Application application = viewModel.app;
            String string = application.getString(R.string.you_dont_have_favorite_serials);
            p.m.c.j_2.d(string, "app.getString(R.string.you_dont_have_favorite_serials)");
            SpannableString title = CollectionsFragment.SpanStyles.applyTitleSpan(companion, application, string, 0, 4);
            Application application2 = viewModel.app;
            String string2 = application2.getString(R.string.you_may_add_any_serial);
            p.m.c.j_2.d(string2, "app.getString(R.string.you_may_add_any_serial)");
            SpannableString subtitle = CollectionsFragment.SpanStyles.applyIconSpan(companion, application2, string2, 0, 4);
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_favorite_serials,
                    title, subtitle, R.string.watch_all
            );
            // Reached only when the list is empty after the insert, so the placeholder is its only
            // entry.
            items1.e(items1.d.size(), placeholder);
        }
    }
}
