/*
 * Moves focus on the sort screen to the grid item of the currently selected variant. It reads the
 * variant list from the launching Intent, finds the position of the first entry marked selected
 * and requests focus on that child of the variants grid.
 */
package app.filter;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import innova.filmsclub.android.tv.R;
import innova.filmsclub.android.tv.ui.activity.SortActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SortFocusRunnable implements Runnable {
    public final SortActivity activity;

    @Override
    public final void run() {
        SortActivity sortActivity = this.activity;
        int defaultIndex = SortActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(sortActivity, "this$0");
        // The list comes from the "variants" extra. If it is missing, num stays null and focus is
        // left unchanged.
        List<FilterVariantData> parcelableArrayListExtra = sortActivity.getIntent().getParcelableArrayListExtra("variants");
        Integer num = null;
        if (parcelableArrayListExtra != null) {
            Iterator<FilterVariantData> it = parcelableArrayListExtra.iterator();
            // index counts the position of each variant in the list. The first selected entry
            // wins, for example [unselected, selected, selected] gives index 1.
            int index = 0;
            while (true) {
                if (it.hasNext()) {
                    if (it.next().selected) {
                        num = Integer.valueOf(index);
                        break;
                    }
                    index++;
                } else {
                    // no selected variant
                    num = Integer.valueOf(-1);
                    // When no entry is selected, the position becomes -1.
                    break;
                }
            }
        }
        if (num != null) {
            // ViewGroup.getChildAt returns null for an index out of range, so -1 or a position
            // past the laid-out children leads to no focus request.
            View childAt = ((HorizontalGridView) sortActivity.findViewById(R.id.variantsGv)).getChildAt(num.intValue());
            if (childAt != null) {
                childAt.requestFocus();
            }
        }
    }

    public SortFocusRunnable(SortActivity sortActivity) {
        this.activity = sortActivity;
    }
}
