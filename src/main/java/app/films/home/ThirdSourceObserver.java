package app.films.home;

/**
 * The flag is set before mergeAction runs, so the merge sees this source as emitted. The value
 * itself is ignored.
 */
public final class ThirdSourceObserver implements j.p.b0 {
    public final p.m.c.s_2 sourceEmitted;
    public final p.m.b.a mergeAction;

    public ThirdSourceObserver(p.m.c.s_2 sourceEmitted, p.m.b.a mergeAction) {
        this.sourceEmitted = sourceEmitted;
        this.mergeAction = mergeAction;
    }

    @Override
    public final void a(Object obj) {
        p.m.c.s_2 sourceEmitted = this.sourceEmitted;
        p.m.b.a mergeAction = this.mergeAction;
        p.m.c.j_2.e(sourceEmitted, "$source3emitted");
        p.m.c.j_2.e(mergeAction, "$mergeF");
        sourceEmitted.g = true;
        mergeAction.e();
    }
}
