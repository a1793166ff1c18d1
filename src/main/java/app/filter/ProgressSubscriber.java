/*
 * Shows an integer update progress on the captured activity, both as percentage text and as the
 * progress bar's value.
 */
package app.filter;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class ProgressSubscriber implements Consumer {
  public final Activity activity;

  @Override
  public final void accept(Object o) {
    Activity host = activity;
    Integer num = (Integer) o;
    Intrinsics.checkNotNullParameter(host, "$activity");
    ((TextView) host.findViewById(R.id.progressText)).setText("Обновление " + num + "%");
    ProgressBar progressBar = (ProgressBar) host.findViewById(R.id.progressProgress);
    Intrinsics.checkNotNullExpressionValue(num, "it");
    // The same number drives the text and the bar: 42 shows 42% after the fixed prefix and sets
    // progress 42, and ProgressBar clamps values outside its range.
    progressBar.setProgress(num.intValue());
  }

  public ProgressSubscriber(Activity activity) {
    this.activity = activity;
  }
}
