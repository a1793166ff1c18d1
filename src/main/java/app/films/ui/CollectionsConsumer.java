/*
 * Posts each received list to the owning AllSerialsViewModel's collections LiveData through
 * postValue, so it may run off the main thread. If several values are posted quickly, observers
 * see only the latest.
 */
package app.films.ui;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionsConsumer implements Consumer {
    public final AllSerialsViewModel owner;

    public CollectionsConsumer(AllSerialsViewModel allSerialsViewModel) {
        this.owner = allSerialsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AllSerialsViewModel this$0 = this.owner;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getCollections().postValue(list);
    }
}
