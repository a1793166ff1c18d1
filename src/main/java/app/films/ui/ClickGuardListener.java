package app.films.ui;

import android.view.View;

import p.m.b.a;
import p.m.c.j_2;

/**
 * Runs the wrapped click action only while the presenter is expanded.
 */
public final class ClickGuardListener implements View.OnClickListener {
    public final a $click;
    public final FilterButtonsPresenter owner;

    public ClickGuardListener(FilterButtonsPresenter filterButtonsPresenter, a function0) {
        this.owner = filterButtonsPresenter;
        this.$click = function0;
    }

    @Override
    public final void onClick(View view) {
        FilterButtonsPresenter this$0 = this.owner;
        a click = this.$click;
        j_2.e(this$0, "this$0");
        j_2.e(click, "$click");
        // While collapsed, clicks are dropped rather than queued for later.
        if (this$0.expanded) {
            click.e();
        }
    }
}
