/*
 * On click, reads the text of the view's R.id.textTv child and passes it to the
 * GenreFilterPresenter's openFilters callback, wrapped in a new FilterByType with 0 and false.
 */
package app.films.ui;

import android.view.View;
import android.widget.TextView;

import app.films.home.FilterByType;
import innova.filmsclub.android.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextClickListener implements View.OnClickListener {
    public final GenreFilterPresenter owner;

    public TextClickListener(GenreFilterPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GenreFilterPresenter p = this.owner;
        Intrinsics.checkNotNullParameter(p, "this$0");
        // The clicked view must contain a TextView with that id; otherwise findViewById returns
        // null and the call throws.
        p.getOpenFilters().invoke(new FilterByType(0, ((TextView) view.findViewById(R.id.textTv)).getText().toString(), false));
    }
}
