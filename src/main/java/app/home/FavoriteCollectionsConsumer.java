package app.home;

import android.app.Application;
import android.text.SpannableString;

import app.collections.CollectionRow;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

/**
 * Handles one page of favourite collections by filling collectionItems and setting row 1 of
 * collectionsAdapter.
 */
public final class FavoriteCollectionsConsumer implements m.a.r.d {
    public final CollectionsViewModel viewModel;

    public FavoriteCollectionsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object o) {
        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        p.m.c.j_2.e(viewModel, "this$0");

        // Page 1 starts a fresh list, so earlier items are removed first.
        if (viewModel.collectionsPage == 1) {
            viewModel.collectionItems.h();
        }
        j.o.j.c_2 collectionItems = viewModel.collectionItems;
        // Results always go at index 0, so each later page lands before the items already loaded.
        collectionItems.g(0, data.getResults());
        j.o.j.c_2 collectionsAdapter = viewModel.collectionsAdapter;
        // Row 1 is set on every page, after this page's results are in the list.
        CollectionRow row = new CollectionRow(1L, new j.o.j.t_2(-1L, viewModel.app.getString(R.string.favorite_collections)), viewModel.collectionItems);
        collectionsAdapter.j(1, row);
        // The page counter advances and loading ends even when the page had no results.
        viewModel.collectionsPage++;
        viewModel.loading = false;
        if (viewModel.collectionItems.d() == 0) {
            j.o.j.c_2 collectionItems1 = viewModel.collectionItems;
            CollectionsFragment.SpanStyles companion = CollectionsFragment.Companion;
            Application application = viewModel.app;
            String string = application.getString(R.string.you_dont_have_favorite_colections);
            p.m.c.j_2.d(string, "app.getString(R.string.you_dont_have_favorite_colections)");
            SpannableString title = CollectionsFragment.SpanStyles.applyTitleSpan(companion, application, string, 0, 4);
            Application application2 = viewModel.app;
            String string2 = application2.getString(R.string.you_may_add_any_serial);
            p.m.c.j_2.d(string2, "app.getString(R.string.you_may_add_any_serial)");
            SpannableString subtitle = CollectionsFragment.SpanStyles.applyIconSpan(companion, application2, string2, 0, 4);
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_favorite_collections, title, subtitle, R.string.watch_all_collenctions
            );
            // Only an empty list gets this placeholder, so it becomes the only entry.
            collectionItems1.e(collectionItems1.d.size(), placeholder);
        }
    }
}
