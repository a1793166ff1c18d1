package app.collections;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;

/**
 * Fills the banner row from the collection info. It also stores the state that later consumers
 * read.
 */
public final class CollectionInfoConsumer implements m.a.r.d {
    public final CollectionsViewModel owner;

    public CollectionInfoConsumer(CollectionsViewModel collectionsViewModel) {
        this.owner = collectionsViewModel;
    }

    @Override
    public final void d(Object o) {
        CollectionsViewModel collectionsViewModel = this.owner;
        FilmsCollection filmsCollection = (FilmsCollection) o;
        p.m.c.j_2.e(collectionsViewModel, "this$0");
        // isFavorite is kept both on the view model and in the banner data built below.
        collectionsViewModel.isFavorite = filmsCollection.isFavorite();
        collectionsViewModel.collectionId = filmsCollection.getId();
        // A missing torrent count becomes 0. TorrentPagesConsumer later uses it in the header
        // text.
        Integer torrentCount = filmsCollection.getTorrentCount();
        int count = 0;
        if (torrentCount != null) {
            count = torrentCount.intValue();
        }
        collectionsViewModel.selectedIndex = count;
        String description = filmsCollection.getDescription();
        // The two-argument fromHtml exists only from API 24. Older devices use the one-argument
        // form.
        Spanned fromHtml = description == null ? null : Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(description, 63) : Html.fromHtml(description);
        j.o.j.c_2 bannerRow = collectionsViewModel.collectionBannerRow;
        CollectionBannerData collectionBannerData = new CollectionBannerData(filmsCollection.getLabel(), String.valueOf(fromHtml), filmsCollection.getPoster(), filmsCollection.isFavorite());
        bannerRow.e(bannerRow.d.size(), collectionBannerData);
        // The banner row goes at position 0 with id 0L. CollectionRemovalConsumer uses position 2
        // for the collections row.
        collectionsViewModel.rowsAdapter.j(0, new CollectionRow(0L, null, collectionsViewModel.collectionBannerRow));
    }
}
