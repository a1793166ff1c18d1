/*
 * Swaps RxJava's computation scheduler for one whose timers are posts on the main looper's Handler
 * and whose now() reads uptime, so they fire only as the test advances that looper. install()
 * makes later lookups of the computation scheduler return the single instance, and uninstall()
 * restores RxJava's default. Each worker records the cancel handle of every pending post in a
 * CompositeDisposable, so disposing the worker removes all of its posts from the Handler.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs the app's Rx timers (Observable.interval on the computation scheduler: the saved-position ticker, the rent
 * check) on the TV's clock, the main looper's, which testing.Screens.run advances; playback runs on the same
 * clock, so a timer's period is measured against the video's position.
 */
final class TvClock extends Scheduler {
    private static final TvClock INSTANCE = new TvClock();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static void install() {
        // The default scheduler passed in is ignored; every lookup gets the same instance.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> INSTANCE);
    }

    static void uninstall() {
        // A null handler clears the hook.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Override
    public long now(TimeUnit unit) {
        // Handler delays count uptime too, so now() and the posted delays use the same clock.
        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private final CompositeDisposable tasks = new CompositeDisposable();

            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                // A disposed worker posts nothing and hands back a handle that is already
                // disposed.
                if (tasks.isDisposed()) {
                    return Disposables.disposed();
                }
                // The array lets the task reach its own handle, which can only be made after the
                // task exists.
                Disposable[] cancel = new Disposable[1];
                Runnable task = () -> {
                    // A fired task drops its handle so the composite doesn't grow, and it skips
                    // the run if the worker was disposed after posting.
                    tasks.delete(cancel[0]);
                    if (!tasks.isDisposed()) {
                        run.run();
                    }
                };
                cancel[0] = Disposables.fromRunnable(() -> handler.removeCallbacks(task));
                tasks.add(cancel[0]);
                // Negative delays are clamped, so a delay of -5 ms posts with delay 0.
                handler.postDelayed(task, Math.max(0, unit.toMillis(delay)));
                return cancel[0];
            }

            @Override
            public long now(TimeUnit unit) {
                return TvClock.this.now(unit);
            }

            @Override
            public void dispose() {
                tasks.dispose();
            }

            @Override
            public boolean isDisposed() {
                return tasks.isDisposed();
            }
        };
    }
}
