/*
 * Stand-in for Realm's query (see Realm.java): filters the objects of one class kept in memory.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        List<E> found = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(Realm.fieldValue(object, fieldName), value)) {
                found.add(object);
            }
        }
        // Returns a new filtered query and leaves this one unchanged, unlike Realm, whose equalTo
        // narrows and returns the same query.
        return new RealmQuery<>(clazz, found);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }
}
