/*
 * Shows toasts on the main thread from messages posted to the shared handler, with the text in obj
 * and the duration in what. Before the first toast, the application Context is looked up by
 * reflection on ActivityThread.currentApplication and cached in AppContextHolder.context, checked
 * twice around a lock on that class.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Set;

import app.global.AppContextHolder;

public final class ToastHandler implements Handler.Callback {
    /**
     * Messages sent here run handleMessage on the main looper.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), new ToastHandler());

    @Override
    public boolean handleMessage(final Message message) {
        if (AppContextHolder.context == null) {
            synchronized (AppContextHolder.class) {
                if (AppContextHolder.context == null) {
                    Throwable throwable = null;
                    try {
                        Class<?> clazz = Class.forName("android.app.ActivityThread");
                        Method method = null;
                        // Walks up the superclasses until one declares the method; if none does,
                        // method stays null and the inner catch swallows the resulting exception.
                        for (; clazz != null; clazz = clazz.getSuperclass()) {
                            try {
                                method = clazz
                                        .getDeclaredMethod("currentApplication");
                                break;
                            } catch (NoSuchMethodException ignore) {
                            }
                        }
                        // Failures while invoking are ignored; a null result is reported below
                        Object application = null;
                        try {
                            method.setAccessible(true);
                            application = method.invoke(null);
                        } catch (final Throwable ignore) {
                        }
                        // A non-Context result throws ClassCastException, which becomes the cause
                        // below.
                        AppContextHolder.context = (Context) application;
                    } catch (final Throwable thr) {
                        throwable = thr;
                    }

                    if (AppContextHolder.context == null) {
                        throw new IllegalStateException(throwable);
                    }
                }
            }
        }
        // The message's what is passed as the duration; obj must be a CharSequence.
        Toast.makeText(AppContextHolder.context, (CharSequence) message.obj, message.what).show();
        return true;
    }
}
