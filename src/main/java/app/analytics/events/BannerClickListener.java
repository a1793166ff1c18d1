/*
 * Opens the serial screen for a film shown in the main banner when its view is clicked. The
 * handler takes a context from the bound view holder's view and passes the film's slug to
 * SerialActivity.start, tagged MAIN_BANNER so the opening is reported as coming from the banner.
 */
package app.analytics.events;

import android.content.Context;
import android.view.View;

import androidx.leanback.widget.Presenter;

import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer;
import innova.filmsclub.android.tv.ui.activity.SerialActivity;
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {
    public final Presenter.ViewHolder viewHolder;
    public final FilmsAllV21Serializer trueItem;

    @Override
    public final void onClick(View view) {
        Presenter.ViewHolder viewHolder = this.viewHolder;
        FilmsAllV21Serializer trueItem = this.trueItem;
        // Both captured values are required; a null one makes the Kotlin check throw a
        // NullPointerException before any navigation starts.
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(trueItem, "$trueItem");
        Context context = viewHolder.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "viewHolder.view.context");
        SerialActivity.start(context, trueItem.getSlug(), OpenSerialProperties.OpenSerialFromProperty.MAIN_BANNER);
    }

    public BannerClickListener(Presenter.ViewHolder itemView, FilmsAllV21Serializer trueItem) {
        this.viewHolder = itemView;
        this.trueItem = trueItem;
    }
}
