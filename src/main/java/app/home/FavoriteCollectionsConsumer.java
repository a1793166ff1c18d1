/*
 * Applies one loaded page of favourite collections to the view model's shared collectionItems list
 * and puts that list into row 1 of the collections adapter. Page 1 clears the list first; later
 * pages append. After each page, collectionsPage advances and loading is turned off. If the list
 * is still empty, a placeholder card with a styled title, an icon subtitle and a button label is
 * appended so the row is not blank.
 */
package app.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.leanback.widget.HeaderItem;
import android.app.Application;
import android.text.SpannableString;

import app.collections.CollectionRow;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class FavoriteCollectionsConsumer implements Consumer {
    public final CollectionsViewModel viewModel;

    public FavoriteCollectionsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        // Page 1 is a fresh load, so items from an earlier pass are dropped; on page 2 and later
        // they stay.
        if (viewModel.collectionsPage == 1) {
            viewModel.collectionItems.clear();
        }
        // Results go after the items already loaded, so pages keep their order.
        viewModel.collectionItems.addAll(viewModel.collectionItems.size(), data.getResults());
        // The row wraps the list object itself rather than a copy made here, with row id 1 and
        // header id -1, and it replaces adapter position 1.
        CollectionRow row = new CollectionRow(1L, new HeaderItem(-1L, viewModel.app.getString(R.string.favorite_collections)), viewModel.collectionItems);
        viewModel.getCollectionsAdapter().replace(1, row);
        viewModel.collectionsPage++;
        viewModel.setLoading(false);
        if (viewModel.collectionItems.size() == 0) {
            Application application = viewModel.app;
            String string = application.getString(R.string.you_dont_have_favorite_colections);
            Intrinsics.checkNotNullExpressionValue(string, "app.getString(R.string.you_dont_have_favorite_colections)");
            SpannableString title = CollectionsFragment.Companion.applyTitleSpan(application, string, 26);
            Application application2 = viewModel.app;
            String string2 = application2.getString(R.string.you_may_add_any_serial);
            Intrinsics.checkNotNullExpressionValue(string2, "app.getString(R.string.you_may_add_any_serial)");
            SpannableString subtitle = CollectionsFragment.Companion.applyIconSpan(application2, string2, R.drawable.ic_text_favorite);
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_favorite_collections, title, subtitle, R.string.watch_all_collenctions
            );
            viewModel.collectionItems.add(viewModel.collectionItems.size(), placeholder);
        }
    }
}
