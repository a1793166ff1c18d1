/*
 * Stand-in for Realm: its storage engine is native Android code that cannot load on this JVM.
 * Only the members the app calls, keeping the objects of each configuration in memory.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, List<RealmModel>> STORES = new HashMap<>();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final RealmConfiguration configuration;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Realm's init also installs a default configuration. This stub leaves it null, so
     * getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * This always returns true and does nothing. Realm compacts the file and returns whether that
     * succeeded.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    private List<RealmModel> store() {
        synchronized (STORES) {
            List<RealmModel> store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new ArrayList<>();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return store;
        }
    }

    /** Adds the object, or replaces the stored object of its class with the same id. */
    public void insertOrUpdate(RealmModel object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<RealmModel> store = store();
        synchronized (STORES) {
            // Realm matches on the field marked as primary key and stores a copy. This stub
            // matches on a field named id, throws if the class has none, and keeps the caller's
            // own object, so later changes to that object show in the store.
            Object id = fieldValue(object, "id");
            for (int i = 0; i < store.size(); i++) {
                RealmModel stored = store.get(i);
                if (stored.getClass() == object.getClass() && id != null && id.equals(fieldValue(stored, "id"))) {
                    store.set(i, object);
                    return;
                }
            }
            store.add(object);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        synchronized (STORES) {
            for (RealmModel object : store()) {
                if (clazz.isInstance(object)) {
                    found.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(clazz, found);
    }

    /** Runs the transaction on a background thread, then the callback on this thread's looper. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        WRITER.execute(() -> {
            Realm realm = new Realm(configuration);
            realm.inTransaction = true;
            try {
                transaction.execute(realm);
                realm.inTransaction = false;
                if (onSuccess != null) {
                    handler.post(onSuccess::onSuccess);
                }
            } catch (Throwable e) {
                realm.inTransaction = false;
                if (onError != null) {
                    handler.post(() -> onError.onError(e));
                }
            }
        });
    }

    static Object fieldValue(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "'");
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
