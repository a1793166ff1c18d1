package app.data.realm;

import java.util.HashMap;

import app.storage.model.IdNameModel;
import m.b.o_2;
import m.b.v_2;
import p.m.c.Intrinsics;

public final class CopyToRealmTransaction implements o_2.a {

  public final IdNameModel item;

  @Override
  public final void a(o_2 realm) {
    IdNameModel item = this.item;
    Intrinsics.e(item, "$item");
    // This must run inside an open write transaction. Otherwise it throws before anything is
    // written.
    if (!realm.w()) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
    // A fresh cache is made per call, so nothing carries over between transactions.
    HashMap<v_2, Long> cache = new HashMap<>();
    realm.k_3.m_3.g(realm, item, cache);
  }

  public CopyToRealmTransaction(IdNameModel item) {
    this.item = item;
  }
}
