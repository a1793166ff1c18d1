/*
 * One Function0 class serves as six different FilterButtonsPresenter actions, chosen by kind at
 * construction. Invoking it reads the matching callback from the presenter through its getter and
 * runs it. The getter is called on every invocation, so the callback is not captured at
 * construction.
 */
package unnamed;

import app.films.ui.FilterButtonsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CoroutineStopLambda extends Lambda<Unit> implements Function0<Unit> {

    public final int kind;
    public final Object owner;

    @Override
    public final Unit invoke() {
        // Kind 0 runs getOpenGenres, 1 getOpenYears, 2 getOpenCountries, 3 getReset, 4 getOpenSort
        // and 5 getOpenDays; any other kind ends in a NullPointerException from throw null.
        switch (this.kind) {
            case 0 :
                ((FilterButtonsPresenter) this.owner).getOpenGenres().invoke();
                return Unit.INSTANCE;
            case 1 :
                ((FilterButtonsPresenter) this.owner).getOpenYears().invoke();
                return Unit.INSTANCE;
            case 2:
                ((FilterButtonsPresenter) this.owner).getOpenCountries().invoke();
                return Unit.INSTANCE;
            case 3 :
                ((FilterButtonsPresenter) this.owner).getReset().invoke();
                return Unit.INSTANCE;
            case 4 :
                ((FilterButtonsPresenter) this.owner).getOpenSort().invoke();
                return Unit.INSTANCE;
            case 5 :
                ((FilterButtonsPresenter) this.owner).getOpenDays().invoke();
                return Unit.INSTANCE;
            default :
                throw null;
        }
    }

    public CoroutineStopLambda(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
