package app.films.ui;

import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms;
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;
import app.collections.CollectionRow;
import app.data.realm.ViewUtils;
import j.o.j.c_2;
import j.o.j.t_2;
import j.p.b0;
import j.p.s_2;
import p.i.f;
import p.m.c.j_2;
import p.s.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Appends result rows for a filtered list, with a summary header on the first row.
 */
public final class FilterItemsObserver implements b0 {
    public final s_2 $this_with;
    public final FilterFragment fragment;

    public FilterItemsObserver(s_2 lifecycleOwner, FilterFragment filterFragment) {
        this.$this_with = lifecycleOwner;
        this.fragment = filterFragment;
    }

    @Override
    public final void a(Object obj) {
        String str;
        s_2 this_with = this.$this_with;
        FilterFragment this$0 = this.fragment;
        List<FilmsCollection> it = (List) obj;
        int i = FilterFragment.DEFAULT_INDEX;
        j_2.e(this_with, "$this_with");
        j_2.e(this$0, "this$0");
        // Logs the number of collections received.
        ViewUtils.debug(this_with, j_2.j("КОЛИЧЕСТВО = ", Integer.valueOf(it.size())));
        j_2.d(it, "it");
        List chunks = f.d(it, 5);
        c_2 adapter1 = new c_2(this$0.serialAnalytics);
        // chunks must have at least one element; get(0) throws on an empty list.
        adapter1.g(0, (Collection) chunks.get(0));
        c_2 objectAdapter = this$0.adapter;
        // A summary header is built only when the adapter reports exactly 1; any other value gives
        // the row a null header.
        if (objectAdapter.d() == 1) {
            // The first row's header lists the selected genres, year ranges and countries
            ArrayList labels = new ArrayList<>();
            FilmsViewModel viewModel = this$0.getViewModel();
            Iterable genres = viewModel.selectedFilter().getGenres();
            // Genres must be present; year ranges and countries may be null and are then skipped.
            j_2.c(genres);
            ArrayList genreNames = new ArrayList<>(ViewUtils.collectionSizeOrDefault(genres, 10));
            for (GenresFilms films : (Iterable<GenresFilms>) genres) {
                genreNames.add(films.getName());
            }
            labels.addAll(genreNames);
            Iterable yearRanges = viewModel.selectedFilter().getYearRanges();
            if (yearRanges != null) {
                for (String range : (Iterable<String>) yearRanges) {
                    // A range "1990,2000" becomes the label "1990 - 2000"; a single value "2005"
                    // is kept as is.
                    List bounds = e.x(range, new String[]{","}, false, 0, 6);
                    // Empty strings add no label, even though they were already split.
                    if (range.length() > 0) {
                        if (bounds.size() > 1) {
                            labels.add((String) bounds.get(0) + " - " + (String) bounds.get(1));
                            continue;
                        }
                        labels.add(bounds.get(0));
                    }
                }
            }
            Iterable countryOriginal = viewModel.selectedFilter().getCountryOriginal();
            if (countryOriginal != null) {
                ArrayList countryNames = new ArrayList<>(ViewUtils.collectionSizeOrDefault(countryOriginal, 10));
                for (CountryFilms films : (Iterable<CountryFilms>) countryOriginal) {
                    countryNames.add(films.getName());
                }
                labels.addAll(countryNames);
            }
            // Labels are joined with ", ", e.g. "Drama, 1990 - 2000, France".
            str = f.t(labels, ", ", null, null, 0, null, null, 62);
        } else {
            str = null;
        }
        CollectionRow collectionRow = new CollectionRow(new t_2(-1L, str), adapter1);
        objectAdapter.e(objectAdapter.d.size(), collectionRow);
        List chunk = (List) f.o(chunks, 1);
        // A second row, with no header, is added only when the lookup of chunks element 1 returns
        // non-null.
        if (chunk != null) {
            c_2 adapter = new c_2(this$0.serialAnalytics);
            adapter.g(0, chunk);
            c_2 objectAdapter2 = this$0.adapter;
            CollectionRow collectionRow2 = new CollectionRow((t_2) null, adapter);
            objectAdapter2.e(objectAdapter2.d.size(), collectionRow2);
        }
    }
}
