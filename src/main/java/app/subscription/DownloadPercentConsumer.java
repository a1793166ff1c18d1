package app.subscription;

import p.m.c.Intrinsics;
import p.m.c.v_2;

public final class DownloadPercentConsumer implements m.a.r.d {

  public final UpdateManager owner;
  public final v_2 percent;
  public final v_2 bytesTotal;
  public final v_2 bytesDownloaded;

  @Override
  public final void d(Object value) {
    UpdateManager owner = this.owner;
    v_2 percent = this.percent;
    v_2 bytesTotal = this.bytesTotal;
    v_2 bytesDownloaded = this.bytesDownloaded;
    Long tick = (Long) value;
    Intrinsics.e(owner, "this$0");
    Intrinsics.e(percent, "$percent");
    Intrinsics.e(bytesTotal, "$bytesTotal");
    Intrinsics.e(bytesDownloaded, "$bytesDownloaded");
    m.a.w.a<Integer> progress = owner.progress;
    Intrinsics.c(percent.g);
    // The latest percent is published on every tick, including the final one.
    progress.h(((Number) percent.g).intValue());
    // Stop polling once the whole file is downloaded
    if (Intrinsics.a(bytesTotal.g, bytesDownloaded.g)) {
      m.a.q.b disposable = owner.disposable;
      if (disposable != null) {
        disposable.f();
      }

      // downloadId is cleared even when no disposable was set.
      owner.downloadId = null;
    }
  }

  public DownloadPercentConsumer(UpdateManager owner, v_2 percent, v_2 bytesTotal, v_2 bytesDownloaded) {
    this.owner = owner;
    this.percent = percent;
    this.bytesTotal = bytesTotal;
    this.bytesDownloaded = bytesDownloaded;
  }
}
