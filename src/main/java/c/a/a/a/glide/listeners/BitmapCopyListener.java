package c.a.a.a.glide.listeners;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import p.m.b.l_2;
import p.m.c.j_2;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final l_2 callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(l_2 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        l_2 callback = this.callback;
        Bitmap bitmap = this.bitmap;
        j_2.e(callback, "$callback");
        // The callback runs only when copyResult is 0 (PixelCopy.SUCCESS). On failure it is never
        // called, so callers get no notice.
        if (copyResult == 0) {
            j_2.d(bitmap, "bitmap");
            callback.c(bitmap);
        }
    }

}
