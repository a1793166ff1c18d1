/*
 * Opens the serial screen for a content card when it is clicked. The slug is read from a
 * Ref.ObjectRef at click time, not at construction, so the serial that opens is whatever the
 * shared reference holds at that moment. The open source comes from the owning
 * ContentCardPresenter.
 */
package app.analytics.events;

import android.content.Context;
import android.view.View;

import innova.filmsclub.android.tv.ui.activity.SerialActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SlugClickListener implements View.OnClickListener {
    public final View view;
    public final Ref.ObjectRef slug;
    public final ContentCardPresenter owner;

    public SlugClickListener(View view, Ref.ObjectRef slug, ContentCardPresenter owner) {
        this.view = view;
        this.slug = slug;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        View view = this.view;
        Ref.ObjectRef slug = this.slug;
        ContentCardPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(slug, "$slug");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The ref's element is cast to String, so a value of any other type throws
        // ClassCastException here.
        SerialActivity.start(context, (String) slug.element, owner.openSerialFromProperty);
    }
}
