package app.data.realm;

import m.b.o_2;

public final class RealmOnSuccessHolder implements o_2.a.a_2 {
  /**
   * The holder has no state, so one shared instance serves every caller.
   */
  public static final RealmOnSuccessHolder INSTANCE = new RealmOnSuccessHolder();
}
