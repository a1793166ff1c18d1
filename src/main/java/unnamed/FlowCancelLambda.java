/*
 * Two actions for the Connected state of a Scarlet connection state machine, chosen by kind. Kind
 * 0 stays Connected and asks FlowStateManagerAccess to run the manager's
 * requestNextLifecycleState. Kind 1 reacts to a lifecycle StateChange event by ending the socket
 * and moving to Disconnecting. The Connected state passed as receiver carries the session whose
 * WebSocket is ended.
 */
package unnamed;

import java.util.Objects;

import com.tinder.StateMachine;
import com.tinder.scarlet.Event;
import com.tinder.scarlet.Lifecycle;
import com.tinder.scarlet.State;
import com.tinder.scarlet.internal.connection.Connection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * owner is the Connection.StateManager whose state machine these lambdas belong to, and target the
 * StateDefinitionBuilder of state Connected.
 */
public final class FlowCancelLambda extends Lambda implements Function2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object invoke(Object receiver, Object argument) {
        switch (kind) {
            case 0 :
                State.Connected scope = (State.Connected) receiver;
                FlowStateManagerAccess.call((Connection.StateManager) owner, "requestNextLifecycleState");
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).dontTransition(scope, null);
            case 1 :
                State.Connected scope2 = (State.Connected) receiver;
                Event.OnLifecycle.StateChange event2 = (Event.OnLifecycle.StateChange) argument;
                Connection.StateManager manager = (Connection.StateManager) owner;
                Objects.requireNonNull(manager);
                // How the socket ends depends on the new lifecycle state. Stopped.WithReason
                // closes it with the shutdown reason that state carries, and Stopped.AndAborted
                // cancels it. Any other state leaves the socket as it is.
                Lifecycle.State appState = event2.getState();
                if (appState instanceof Lifecycle.State.Stopped.WithReason) {
                    scope2.getSession$scarlet().getWebSocket().close(((Lifecycle.State.Stopped.WithReason) appState).getShutdownReason());
                } else if (Intrinsics.areEqual(appState, Lifecycle.State.Stopped.AndAborted.INSTANCE)) {
                    scope2.getSession$scarlet().getWebSocket().cancel();
                }
                // This transition follows every branch, including the one that left the socket
                // untouched.
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).transitionTo(scope2, State.Disconnecting.INSTANCE, null);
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
