package innova.filmsclub.android.tv.ui.activity.profile;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The system's download service as the update test plays it: Robolectric's DownloadManager, whose query
 * cursor also answers getInt for the byte counts, as the system's cursor does (Robolectric's answers 0).
 */
@Implements(DownloadManager.class)
public class SystemDownloads extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int column) {
                if (column == getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        || column == getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) {
                    return (int) getLong(column);
                }
                return super.getInt(column);
            }
        };
    }
}
