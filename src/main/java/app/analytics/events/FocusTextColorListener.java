/*
 * Recolors two text lines of a card on focus changes. Both nameTv and seasonSeriesTv turn white
 * when focused; when unfocused the name goes slate grey and the season line goes steel.
 */
package app.analytics.events;

import android.view.View;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;

public final class FocusTextColorListener implements View.OnFocusChangeListener {
    public final View itemView;

    public FocusTextColorListener(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument is ignored; both lookups run on the captured card.
        View itemView = this.itemView;
        ((TextView) itemView.findViewById(R.id.nameTv)).setTextColor(itemView.getContext().getColor(hasFocus ? R.color.white : R.color.slate_grey));
        ((TextView) itemView.findViewById(R.id.seasonSeriesTv)).setTextColor(itemView.getContext().getColor(hasFocus ? R.color.white : R.color.steel));
    }
}
