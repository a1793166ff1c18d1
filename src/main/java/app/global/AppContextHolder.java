/*
 * Holds the process-wide Context that other code reads from and fills in, shared through one
 * static field.
 */
package app.global;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class AppContextHolder {
    public static Context context;

    static {
        new Handler(Looper.getMainLooper());
        new HashMap<>();
    }
}
