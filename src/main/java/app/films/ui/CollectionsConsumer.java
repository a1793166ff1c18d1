package app.films.ui;

import java.util.List;

import m.a.r.d;
import p.m.c.j_2;

/**
 * Stores each emitted list in the view model's collections.
 */
public final class CollectionsConsumer implements d {
    public final AllSerialsViewModel owner;

    public CollectionsConsumer(AllSerialsViewModel allSerialsViewModel) {
        this.owner = allSerialsViewModel;
    }

    @Override
    public final void d(Object obj) {
        AllSerialsViewModel this$0 = this.owner;
        List list = (List) obj;
        j_2.e(this$0, "this$0");
        this$0.collections.l(list);
    }
}
