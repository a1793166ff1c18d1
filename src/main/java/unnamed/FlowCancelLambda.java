package unnamed;

import java.util.Objects;

import k.i.c.c_2;
import k.i.c.j_2;
import k.i.c.o.b.q_2;

import p.m.b.p_2;
import p.m.c.k_2;

public final class FlowCancelLambda extends k_2 implements p_2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object m(Object receiver, Object argument) {
        // Only kinds 0 and 1 are handled. Any other kind throws a NullPointerException through
        // throw null.
        switch (kind) {
            case 0 :
                j_2.a scope = (j_2.a) receiver;
                k.i.c.o.b.a.b.d(((q_2) owner).h_2.this$0);
                return ((k.i.a.b.a_2) null).a((k.i.a.b.a_2) target, scope, null, 1);
            case 1 :
                j_2.a scope2 = (j_2.a) receiver;
                k.i.c.b.a.a_2 event2 = (k.i.c.b.a.a_2) argument;
                k.i.c.o.b.a.b manager = ((q_2) owner).h_2.this$0;
                // A null manager fails here, before the event state is read.
                Objects.requireNonNull(manager);
                c_2.a appState = event2.a_5;
                // A c_3.b state passes its a_5 value on, and a_2.a cancels. Any other state
                // changes nothing before the call below.
                if (appState instanceof c_2.a.c_3.b) {
                    scope2.a_5.a_5.b(((c_2.a.c_3.b) appState).a_5);
                } else if (p.m.c.j_2.a(appState, c_2.a.c_3.a_2.a)) {
                    scope2.a_5.a_5.cancel();
                }
                return ((k.i.a.b.a_2) null).d((k.i.a.b.a_2) target, scope2, j_2.e.a, null, 2);
            default:
                throw null;
        }
    }

    public FlowCancelLambda(int kind, Object owner, Object target) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
