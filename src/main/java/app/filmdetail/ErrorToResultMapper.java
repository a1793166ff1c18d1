/*
 * RxJava function that wraps a Throwable in a Paging LoadResult.Error, so a failed page load is
 * reported to the pager as a result and does not end the stream with an error.
 */
package app.filmdetail;

import io.reactivex.functions.Function;
import androidx.paging.PagingSource;

public final class ErrorToResultMapper implements Function {
    /**
     * Keeps no state, so one shared instance does for every stream.
     */
    public static final ErrorToResultMapper INSTANCE = new ErrorToResultMapper();

    @Override
    public final Object apply(Object value) {
        Throwable it = (Throwable) value;
        return new PagingSource.LoadResult.Error<>(it);
    }
}
