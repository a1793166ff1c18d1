package unnamed;

import java.util.Objects;

import k.i.c.j_2;

import p.m.b.p_2;
import p.m.c.k_2;

public final class FlowActionLambda extends k_2 implements p_2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object m(Object receiver, Object argument) {
        // Only kinds 0 and 1 are handled. Any other kind throws a NullPointerException through
        // throw null.
        switch (kind) {
            case 0 :
                j_2.f scope = (j_2.f) receiver;
                k.i.c.o.b.a.b.d(((k.i.c.o.b.j_2) owner).h_2.this$0);
                return ((k.i.a.b.a_2) null).a((k.i.a.b.a_2) target, scope, null, 1);
            case 1 :
                j_2.f scope2 = (j_2.f) receiver;
                // A null this$0 on the owner fails here, before f() runs on the scope.
                Objects.requireNonNull(((k.i.c.o.b.j_2) owner).h_2.this$0);
                scope2.a_5.f();
                return ((k.i.a.b.a_2) null).d((k.i.a.b.a_2) target, scope2, j_2.d.a, null, 2);
            default:
                throw null;
        }
    }

    public FlowActionLambda(int kind, Object owner, Object target) {
        // Arity 2 matches the receiver and argument that m takes.
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
