/*
 * Applies one loaded page of favourite serials to the view model's favoriteItems list. Page 1
 * clears the list. Later pages go after the current items, unless the first item is an IWatchEmpty
 * placeholder, in which case the results go in front of it. favoritesPage then advances and
 * loading ends. If the list is still empty, an IWatchEmpty with a styled title and an icon
 * subtitle is appended.
 */
package app.home;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.text.SpannableString;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.network.backmodels.NextPrevList;

public final class FavoriteSerialsConsumer implements Consumer {
    public final CollectionsViewModel viewModel;

    public FavoriteSerialsConsumer(CollectionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {

        CollectionsViewModel viewModel = this.viewModel;
        NextPrevList data = (NextPrevList) o;

        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        if (viewModel.favoritesPage == 1) {
            viewModel.favoriteItems.clear();
        }
        // Insertion index is 0 for an empty list or one headed by a placeholder, and the list size
        // otherwise. With 20 real items the page goes at 20; with only a placeholder it goes at 0,
        // ahead of it.
        int position = 0;
        if (viewModel.favoriteItems.size() > 0) {
            Object object = viewModel.favoriteItems.get(0);
            if (!(object instanceof IWatchEmpty)) {
                position = viewModel.favoriteItems.size();
            }
        }

        viewModel.favoriteItems.addAll(position, data.getResults());
        viewModel.favoritesPage++;
        viewModel.setLoading(false);
        if (viewModel.favoriteItems.size() == 0) {
            Application application = viewModel.app;
            String string = application.getString(R.string.you_dont_have_favorite_serials);
            Intrinsics.checkNotNullExpressionValue(string, "app.getString(R.string.you_dont_have_favorite_serials)");
            SpannableString title = CollectionsFragment.Companion.applyTitleSpan(application, string, 26);
            Application application2 = viewModel.app;
            String string2 = application2.getString(R.string.you_may_add_any_serial);
            Intrinsics.checkNotNullExpressionValue(string2, "app.getString(R.string.you_may_add_any_serial)");
            SpannableString subtitle = CollectionsFragment.Companion.applyIconSpan(application2, string2, R.drawable.ic_text_favorite);
            IWatchEmpty placeholder = new IWatchEmpty(
                    R.drawable.img_favorite_serials,
                    title, subtitle, R.string.watch_all
            );
            viewModel.favoriteItems.add(viewModel.favoriteItems.size(), placeholder);
        }
    }
}
