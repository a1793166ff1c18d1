package app.filter;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import innova.filmsclub.android.tv.R;

import p.m.c.j_2;

/**
 * Shows update progress as text and on the bar for each emitted Integer.
 */
public final class ProgressSubscriber implements m.a.r.d {
  public final Activity activity;

  @Override
  public final void d(Object o) {
    Activity host = activity;
    Integer num = (Integer) o;
    j_2.e(host, "$activity");
    ((TextView) host.findViewById(R.id.progressText)).setText("Обновление " + num + "%");
    ProgressBar progressBar = (ProgressBar) host.findViewById(R.id.progressProgress);
    j_2.d(num, "it");
    // The bar gets the same number as the text.
    progressBar.setProgress(num.intValue());
  }

  public ProgressSubscriber(Activity activity) {
    this.activity = activity;
  }
}
