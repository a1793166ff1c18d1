/*
 * Click listener that reads the text of the clicked view's textTv child and passes it, inside a
 * FilterByType built with 0 and false, to the callback returned by the owner's getOpenFilters.
 */
package app.tv.listeners;

import android.view.View;
import android.widget.TextView;

import app.films.home.FilterByType;

import innova.filmsclub.android.tv.R;

public final class TextClickListener implements View.OnClickListener {
    public final SeasonListPresenter owner;

    @Override
    public final void onClick(View v) {
        SeasonListPresenter owner = this.owner;
        owner.getOpenFilters().invoke(new FilterByType(0, ((TextView) v.findViewById(R.id.textTv)).getText().toString(), false));
    }

    public TextClickListener(SeasonListPresenter owner) {
        this.owner = owner;
    }
}
