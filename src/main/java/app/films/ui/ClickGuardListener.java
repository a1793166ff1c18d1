/*
 * Forwards a click to a stored callback only while the owning FilterButtonsPresenter has its
 * expanded flag set. While it is not set, the click is dropped.
 */
package app.films.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickGuardListener implements View.OnClickListener {
    public final Function0<Unit> $click;
    public final FilterButtonsPresenter owner;

    public ClickGuardListener(FilterButtonsPresenter filterButtonsPresenter, Function0<Unit> function0) {
        this.owner = filterButtonsPresenter;
        this.$click = function0;
    }

    @Override
    public final void onClick(View view) {
        FilterButtonsPresenter this$0 = this.owner;
        Function0<Unit> click = this.$click;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(click, "$click");
        // The flag is read at click time, not at construction, so setting expanded later changes
        // what this same listener does.
        if (this$0.expanded) {
            click.invoke();
        }
    }
}
