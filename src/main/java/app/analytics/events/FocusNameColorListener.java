/*
 * Recolors a card's title on focus changes: the nameTv view inside the captured card turns white
 * while focused and slate grey otherwise.
 */
package app.analytics.events;

import android.view.View;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;

public final class FocusNameColorListener implements View.OnFocusChangeListener {
    public final View itemView;

    public FocusNameColorListener(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view argument is ignored; the lookup runs on the captured card.
        View itemView = this.itemView;
        ((TextView) itemView.findViewById(R.id.nameTv)).setTextColor(itemView.getContext().getColor(hasFocus ? R.color.white : R.color.slate_grey));
    }
}
