package unnamed;

import k.i.c.j_2;

import p.m.b.p_2;
import p.m.c.k_2;

public final class FlowSourceLambda extends k_2 implements p_2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object m(Object receiver, Object argument) {
        // Only kinds 0 and 1 are handled. Any other kind throws a NullPointerException, and
        // neither branch reads argument.
        switch (kind) {
            case 0 :
                j_2.d scope = (j_2.d) receiver;
                k.i.c.h source = k.i.c.o.b.a.b.c(((k.i.c.o.b.f) owner).h_2.this$0);
                return ((k.i.a.b.a_2) null).d((k.i.a.b.a_2) target, scope, new j_2.b(source, 0), null, 2);
            case 1 :
                j_2.d scope2 = (j_2.d) receiver;
                k.i.c.o.b.a.b.d(((k.i.c.o.b.f) owner).h_2.this$0);
                return ((k.i.a.b.a_2) null).a((k.i.a.b.a_2) target, scope2, null, 1);
            default:
                throw null;
        }
    }

    public FlowSourceLambda(int kind, Object owner, Object target) {
        // Arity 2 matches the receiver and argument that m takes.
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
