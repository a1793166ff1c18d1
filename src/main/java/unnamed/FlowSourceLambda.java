/*
 * Two actions for the Disconnected state of a Scarlet connection state machine, chosen by kind.
 * Kind 0 opens a new session and moves to Connecting. Kind 1 stays Disconnected and asks
 * FlowStateManagerAccess to run the manager's requestNextLifecycleState.
 */
package unnamed;

import com.tinder.StateMachine;
import com.tinder.scarlet.Session;
import com.tinder.scarlet.State;
import com.tinder.scarlet.internal.connection.Connection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * owner is the Connection.StateManager whose state machine these lambdas belong to, and target the
 * StateDefinitionBuilder of state Disconnected.
 */
public final class FlowSourceLambda extends Lambda implements Function2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object invoke(Object receiver, Object argument) {
        switch (kind) {
            case 0 :
                State.Disconnected scope = (State.Disconnected) receiver;
                // The result of asking FlowStateManagerAccess to run the manager's open is cast to
                // Session and handed to the new Connecting state.
                Session source = (Session) FlowStateManagerAccess.call((Connection.StateManager) owner, "open");
                // Connecting is always built with 0 as its second argument, so every entry from
                // Disconnected starts from that value, whatever happened before.
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).transitionTo(scope, new State.Connecting(source, 0), null);
            case 1 :
                State.Disconnected scope2 = (State.Disconnected) receiver;
                FlowStateManagerAccess.call((Connection.StateManager) owner, "requestNextLifecycleState");
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).dontTransition(scope2, null);
            default:
                throw null;
        }
    }

    public FlowSourceLambda(int kind, Object owner, Object target) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
