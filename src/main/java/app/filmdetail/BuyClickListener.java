/*
 * On click, shows an instruction built from the buy_instruction string, a space and the domain
 * from Settings.
 */
package app.filmdetail;

import android.view.View;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.utils.Settings;

public final class BuyClickListener implements android.view.View.OnClickListener {

    public final android.view.View view;

    public BuyClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        android.view.View view1 = this.view;
        android.content.Context context = view1.getContext();
        // Both the context and the string come from the view stored at construction; the clicked
        // view is not used.
        ViewUtils.showInstruction(context, view1.getContext().getString(R.string.buy_instruction) + " " + Settings.INSTANCE.getDomen());
    }
}
