/*
 * Posts each received list, as is, to the owning AllSerialsViewModel's genres LiveData. Because
 * postValue is used, this may run on a background thread.
 */
package app.films.ui;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FilmsListConsumer implements Consumer {
    public final AllSerialsViewModel owner;

    public FilmsListConsumer(AllSerialsViewModel allSerialsViewModel) {
        this.owner = allSerialsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        AllSerialsViewModel this$0 = this.owner;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getGenres().postValue(list);
    }
}
