/*
 * Action whose run does nothing, exposed as one shared instance.
 */
package app.films.main;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction instance = new EmptyAction();

    @Override
    public final void run() {
    }
}
