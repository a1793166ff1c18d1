package app.filmdetail;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardClickListener implements android.view.View.OnClickListener {
    public final SeriesHeaderPresenter owner;

    public ForwardClickListener(SeriesHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SeriesHeaderPresenter owner1 = this.owner;
        // Records this button as the view to refocus, then passes the clicked view to rateClick.
        SeriesHeaderPresenter.rateButton = view;
        Function1<android.view.View, Unit> rateClick = owner1.rateClick;
        rateClick.invoke(view);
    }
}
