/*
 * Consumer that casts each received value to List and otherwise does nothing; one shared instance
 * is exposed.
 */
package app.films.main;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EmptyListConsumer implements Consumer {
    public static final EmptyListConsumer instance = new EmptyListConsumer();

    @Override
    public final void accept(Object value) {
        List list = (List) value;
    }
}
