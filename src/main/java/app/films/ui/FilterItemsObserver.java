/*
 * Appends each newly loaded list of FilmsCollection items to the FilterFragment's row adapter as
 * at most two rows of up to five items. When the adapter holds only one row, the first new row
 * gets a header summarizing the current filter from the FilmsViewModel: genre names, formatted
 * year ranges and country names, joined with commas. On later pages that first row's header text
 * is null, and the second row never gets a header item.
 */
package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FilterItemsObserver implements Observer {
    public final LifecycleOwner $this_with;
    public final FilterFragment fragment;

    public FilterItemsObserver(LifecycleOwner lifecycleOwner, FilterFragment filterFragment) {
        this.$this_with = lifecycleOwner;
        this.fragment = filterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str;
        LifecycleOwner this_with = this.$this_with;
        FilterFragment this$0 = this.fragment;
        List<FilmsCollection> it = (List) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewUtils.debug(this_with, Intrinsics.stringPlus("КОЛИЧЕСТВО = ", Integer.valueOf(it.size())));
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Example: 12 items give chunks of 5, 5 and 2; only the first two chunks become rows, so
        // the last 2 items are not added. An empty list gives no chunks, and get(0) then throws.
        List chunks = CollectionsKt.chunked(it, 5);
        ArrayObjectAdapter firstRowItems = new ArrayObjectAdapter(this$0.serialAnalytics);
        firstRowItems.addAll(0, (Collection) chunks.get(0));
        ArrayObjectAdapter rows = this$0.adapter;
        // Only the first page gets a header: once its row is added the size exceeds one, and later
        // pages take the else branch.
        if (rows.size() == 1) {
            // The first row's header lists the selected genres, year ranges and countries
            ArrayList labels = new ArrayList<>();
            FilmsViewModel viewModel = this$0.getViewModel();
            Iterable genres = viewModel.getCurrentFilter().getGenres();
            // The genre list must be non-null, or checkNotNull throws. Year ranges and countries
            // may be null and are then skipped.
            Intrinsics.checkNotNull(genres);
            ArrayList genreNames = new ArrayList<>(ViewUtils.collectionSizeOrDefault(genres, 10));
            for (GenresFilms films : (Iterable<GenresFilms>) genres) {
                genreNames.add(films.getName());
            }
            labels.addAll(genreNames);
            Iterable yearRanges = viewModel.getCurrentFilter().getYearRanges();
            if (yearRanges != null) {
                for (String range : (Iterable<String>) yearRanges) {
                    // Example: "1990,2000" splits into two parts and is labelled "1990 - 2000",
                    // while "2010" stays "2010". An empty string is skipped by the length check
                    // below.
                    List bounds = StringsKt.split(range, new String[]{","}, false, 0);
                    if (range.length() > 0) {
                        if (bounds.size() > 1) {
                            labels.add((String) bounds.get(0) + " - " + (String) bounds.get(1));
                            continue;
                        }
                        labels.add(bounds.get(0));
                    }
                }
            }
            Iterable countryOriginal = viewModel.getCurrentFilter().getCountryOriginal();
            if (countryOriginal != null) {
                ArrayList countryNames = new ArrayList<>(ViewUtils.collectionSizeOrDefault(countryOriginal, 10));
                for (CountryFilms films : (Iterable<CountryFilms>) countryOriginal) {
                    countryNames.add(films.getName());
                }
                labels.addAll(countryNames);
            }
            // A limit of -1 means no truncation, so every label is joined, giving for example
            // "Drama, 1990 - 2000, France".
            str = CollectionsKt.joinToString(labels, ", ", "", "", -1, "...", null);
        } else {
            str = null;
        }
        CollectionRow collectionRow = new CollectionRow(new HeaderItem(-1L, str), firstRowItems);
        rows.add(rows.size(), collectionRow);
        List chunk = (List) CollectionsKt.getOrNull(chunks, 1);
        if (chunk != null) {
            ArrayObjectAdapter secondRowItems = new ArrayObjectAdapter(this$0.serialAnalytics);
            secondRowItems.addAll(0, chunk);
            rows.add(rows.size(), new CollectionRow((HeaderItem) null, secondRowItems));
        }
    }
}
