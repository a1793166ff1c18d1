/*
 * Receives the outcome of a PixelCopy request and hands the destination bitmap to the callback
 * only when the copy succeeded.
 */
package c.a.a.a.glide.listeners;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        // A result of 0 is PixelCopy.SUCCESS; every error result returns without calling back.
        if (copyResult == 0) {
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            callback.invoke(bitmap);
        }
    }

}
