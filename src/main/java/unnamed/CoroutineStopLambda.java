package unnamed;

import app.films.ui.FilterButtonsPresenter;

import p.m.c.k_2;

public final class CoroutineStopLambda extends k_2 implements p.m.b.a {

    public final int kind;
    public final Object owner;

    @Override
    public final Object e() {
        // Each kind from 0 to 5 maps to one presenter action. A new button needs its own case and
        // kind. Other kinds throw a NullPointerException.
        switch (this.kind) {
            case 0 :
                ((FilterButtonsPresenter) this.owner).openGenres.e();
                return p.h.a;
            case 1 :
                ((FilterButtonsPresenter) this.owner).openYears.e();
                return p.h.a;
            case 2:
                ((FilterButtonsPresenter) this.owner).openCountries.e();
                return p.h.a;
            case 3 :
                ((FilterButtonsPresenter) this.owner).reset.e();
                return p.h.a;
            case 4 :
                ((FilterButtonsPresenter) this.owner).openSort.e();
                return p.h.a;
            case 5 :
                ((FilterButtonsPresenter) this.owner).openDays.e();
                return p.h.a;
            default :
                throw null;
        }
    }

    public CoroutineStopLambda(int kind, Object owner) {
        // Arity 0, since e takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
