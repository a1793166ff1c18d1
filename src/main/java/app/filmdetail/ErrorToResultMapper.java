package app.filmdetail;

/**
 * A shared, stateless mapper that turns each error into a returned result value.
 */
public final class ErrorToResultMapper implements m.a.r.e {
    public static final ErrorToResultMapper INSTANCE = new ErrorToResultMapper();

    @Override
    public final Object apply(Object value) {
        Throwable it = (Throwable) value;
        return new j.r.j1.b.a<>(it);
    }
}
