/*
 * Rx consumer that, on each polling tick, queries the system DownloadManager for one download id.
 * It stores the bytes downloaded, the total size and a whole-number percent into shared Ref
 * holders. DownloadPercentConsumer reads those holders to report progress and to stop polling.
 */
package app.subscription;

import android.app.DownloadManager;
import android.database.Cursor;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DownloadProgressConsumer implements Consumer {

  public final long downloadId;
  public final DownloadManager downloadManager;
  public final Ref.ObjectRef bytesDownloaded;
  public final Ref.ObjectRef bytesTotal;
  public final Ref.ObjectRef percent;

  @Override
  public final void accept(Object value) {
    long downloadId = this.downloadId;
    DownloadManager downloadManager = this.downloadManager;
    Long tick = (Long) value;
    Intrinsics.checkNotNullParameter(downloadManager, "$downloadManager");
    Intrinsics.checkNotNullParameter(bytesDownloaded, "$bytesDownloaded");
    Intrinsics.checkNotNullParameter(bytesTotal, "$bytesTotal");
    Intrinsics.checkNotNullParameter(percent, "$percent");
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    Intrinsics.checkNotNullExpressionValue(cursor, "downloadManager.query(q)");
    // The query filters on a single id, so the first row is the only one read.
    cursor.moveToFirst();
    bytesDownloaded.element = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
    bytesTotal.element = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
    Intrinsics.checkNotNull(bytesDownloaded.element);
    // Multiplying by 100 before dividing keeps integer precision: 2500000 of 10000000 bytes gives
    // 250000000 / 10000000 = 25, and the division truncates, so 99.9 percent reports 99.
    long scaledBytes = ((Number) bytesDownloaded.element).longValue() * 100L;
    Intrinsics.checkNotNull(bytesTotal.element);
    percent.element = (int) (scaledBytes / ((Number) bytesTotal.element).longValue());
    // The cursor is closed after each read, because every tick runs a new query that opens a new
    // cursor.
    cursor.close();
  }

  public DownloadProgressConsumer(long downloadId, DownloadManager downloadManager, Ref.ObjectRef bytesDownloaded,
      Ref.ObjectRef bytesTotal, Ref.ObjectRef percent) {
    this.downloadId = downloadId;
    this.downloadManager = downloadManager;
    this.bytesDownloaded = bytesDownloaded;
    this.bytesTotal = bytesTotal;
    this.percent = percent;
  }
}
