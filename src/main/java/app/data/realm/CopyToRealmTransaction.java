/*
 * Realm write step that inserts or updates one stored item. execute throws IllegalStateException
 * unless Realm already has a write transaction open, so it only works when Realm runs it inside
 * one, as executeTransaction does.
 */
package app.data.realm;

import java.util.HashMap;

import app.storage.model.IdNameModel;
import io.realm.Realm;
import io.realm.RealmModel;
import kotlin.jvm.internal.Intrinsics;

public final class CopyToRealmTransaction implements Realm.Transaction {

  public final IdNameModel item;

  @Override
  public final void execute(Realm realm) {
    IdNameModel item = this.item;
    Intrinsics.checkNotNullParameter(item, "$item");
    if (!realm.isInTransaction()) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
    HashMap<RealmModel, Long> cache = new HashMap<>();
    // insertOrUpdate overwrites an existing row with the same primary key instead of failing on
    // the duplicate.
    realm.insertOrUpdate(item);
  }

  public CopyToRealmTransaction(IdNameModel item) {
    this.item = item;
  }
}
