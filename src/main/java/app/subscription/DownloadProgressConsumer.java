package app.subscription;

import android.app.DownloadManager;
import android.database.Cursor;
import p.m.c.Intrinsics;
import p.m.c.v_2;

public final class DownloadProgressConsumer implements m.a.r.d {

  public final long downloadId;
  public final DownloadManager downloadManager;
  public final v_2 bytesDownloaded;
  public final v_2 bytesTotal;
  public final v_2 percent;

  @Override
  public final void d(Object value) {
    long downloadId = this.downloadId;
    DownloadManager downloadManager = this.downloadManager;
    v_2 bytesDownloaded = this.bytesDownloaded;
    v_2 bytesTotal = this.bytesTotal;
    v_2 percent = this.percent;
    // The tick value is not read. Each tick re-queries the download's byte counts.
    Long tick = (Long) value;
    Intrinsics.e(downloadManager, "$downloadManager");
    Intrinsics.e(bytesDownloaded, "$bytesDownloaded");
    Intrinsics.e(bytesTotal, "$bytesTotal");
    Intrinsics.e(percent, "$percent");
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    Intrinsics.d(cursor, "downloadManager.query(q)");
    // Expects a row for downloadId. The moveToFirst result is not checked.
    cursor.moveToFirst();
    bytesDownloaded.g = cursor.getInt(cursor.getColumnIndex("bytes_so_far"));
    bytesTotal.g = cursor.getInt(cursor.getColumnIndex("total_size"));
    Intrinsics.c(bytesDownloaded.g);
    // Multiply in long before dividing: 512 of 2048 bytes gives 51200 / 2048 = 25. Integer
    // division rounds down, and a total of 0 throws ArithmeticException.
    long scaledBytes = ((Number) bytesDownloaded.g).longValue() * 100L;
    Intrinsics.c(bytesTotal.g);
    percent.g = (int) (scaledBytes / ((Number) bytesTotal.g).longValue());
    cursor.close();
  }

  public DownloadProgressConsumer(long downloadId, DownloadManager downloadManager, v_2 bytesDownloaded,
      v_2 bytesTotal, v_2 percent) {
    this.downloadId = downloadId;
    this.downloadManager = downloadManager;
    this.bytesDownloaded = bytesDownloaded;
    this.bytesTotal = bytesTotal;
    this.percent = percent;
  }
}
