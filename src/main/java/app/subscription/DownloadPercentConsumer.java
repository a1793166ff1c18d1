/*
 * Rx consumer for each polling tick of a download. It publishes the latest percent to the owner's
 * progress subject. When the downloaded and total byte counts match, it disposes the owner's
 * polling subscription and clears the download id. It only reads the shared Ref holders that
 * DownloadProgressConsumer writes, so it publishes whatever that consumer last stored.
 */
package app.subscription;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadPercentConsumer implements Consumer {

  public final UpdateManager owner;
  public final Ref.ObjectRef percent;
  public final Ref.ObjectRef bytesTotal;
  public final Ref.ObjectRef bytesDownloaded;

  @Override
  public final void accept(Object value) {
    UpdateManager owner = this.owner;
    Long tick = (Long) value;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(percent, "$percent");
    Intrinsics.checkNotNullParameter(bytesTotal, "$bytesTotal");
    Intrinsics.checkNotNullParameter(bytesDownloaded, "$bytesDownloaded");
    // checkNotNull fails at once if no percent has been stored yet.
    Intrinsics.checkNotNull(percent.element);
    owner.progress.onNext(((Number) percent.element).intValue());
    // Stop polling once the whole file is downloaded
    if (Intrinsics.areEqual(bytesTotal.element, bytesDownloaded.element)) {
      Disposable disposable = owner.disposable;
      if (disposable != null) {
        disposable.dispose();
      }

      owner.downloadId = null;
    }
  }

  public DownloadPercentConsumer(UpdateManager owner, Ref.ObjectRef percent, Ref.ObjectRef bytesTotal, Ref.ObjectRef bytesDownloaded) {
    this.owner = owner;
    this.percent = percent;
    this.bytesTotal = bytesTotal;
    this.bytesDownloaded = bytesDownloaded;
  }
}
