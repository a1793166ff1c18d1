/*
 * Takes a fetched collection and writes its favourite flag, id and title count into the owning
 * CollectionsViewModel. It then builds a banner entry from the label, the plain-text description,
 * the poster and the favourite flag. The entry is appended to collectionBannerRow, and that
 * adapter is wrapped in a new CollectionRow that replaces the first row of rowsAdapter. For that
 * replacement to work, rowsAdapter must already hold at least one row.
 */
package app.collections;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import androidx.leanback.widget.ArrayObjectAdapter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionInfoConsumer implements Consumer {
    public final CollectionsViewModel owner;

    public CollectionInfoConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void accept(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        FilmsCollection filmsCollection = (FilmsCollection) o;
        Intrinsics.checkNotNullParameter(collectionsViewModel, "this$0");
        collectionsViewModel.isFavorite = filmsCollection.isFavorite();
        collectionsViewModel.collectionId = filmsCollection.getId();
        Integer torrentCount = filmsCollection.getTorrentCount();
        // A missing torrent count falls back to 0, so this call always overwrites selectedIndex.
        int count = 0;
        if (torrentCount != null) {
            count = torrentCount.intValue();
        }
        collectionsViewModel.selectedIndex = count;
        String description = filmsCollection.getDescription();
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form. A null description yields null here, which becomes "" in the banner.
        Spanned fromHtml = description == null ? null : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(description);
        ArrayObjectAdapter bannerRow = collectionsViewModel.collectionBannerRow;
        CollectionBannerData collectionBannerData = new CollectionBannerData(filmsCollection.getLabel(), fromHtml == null ? "" : fromHtml.toString(), filmsCollection.getPoster(), filmsCollection.isFavorite());
        bannerRow.add(bannerRow.size(), collectionBannerData);
        // The banner row goes at position 0 with id 0L. CollectionRemovalConsumer uses the last position
        // for the collections row.
        collectionsViewModel.rowsAdapter.replace(0, new CollectionRow(0L, null, collectionsViewModel.collectionBannerRow));
    }
}
