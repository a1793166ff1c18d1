/*
 * Stand-in for the accessor interface Realm's annotation processor writes for app.storage.model.IdNameModel
 * (see Realm.java).
 */
package io.realm;

public interface app_storage_model_IdNameModelRealmProxyInterface {
    int realmGet$id();

    String realmGet$name();
}
