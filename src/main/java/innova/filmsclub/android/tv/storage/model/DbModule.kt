/*
 * Declares an empty Realm module class with no members.
 */
package innova.filmsclub.android.tv.storage.model

import io.realm.annotations.RealmModule

@RealmModule
class DbModule {
}
