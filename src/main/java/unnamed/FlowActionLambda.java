/*
 * Two transition actions for the WaitingToRetry state of a Scarlet connection state machine,
 * chosen by kind; each gets the current state as its receiver and returns the result of the state
 * builder.
 */
package unnamed;

import java.util.Objects;

import com.tinder.StateMachine;
import com.tinder.scarlet.State;
import com.tinder.scarlet.internal.connection.Connection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * owner is the Connection.StateManager whose state machine these lambdas belong to, and target the
 * StateDefinitionBuilder of state WaitingToRetry.
 */
public final class FlowActionLambda extends Lambda implements Function2 {

    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final Object invoke(Object receiver, Object argument) {
        switch (kind) {
            // Kind 0 keeps the machine in WaitingToRetry and asks FlowStateManagerAccess to run
            // the manager's requestNextLifecycleState, so the event is handled without leaving the
            // retry wait.
            case 0 :
                State.WaitingToRetry scope = (State.WaitingToRetry) receiver;
                FlowStateManagerAccess.call((Connection.StateManager) owner, "requestNextLifecycleState");
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).dontTransition(scope, null);
            case 1 :
                State.WaitingToRetry scope2 = (State.WaitingToRetry) receiver;
                Objects.requireNonNull((Connection.StateManager) owner);
                // The timer held by this state is disposed before the move to Disconnected, so
                // nothing scheduled from WaitingToRetry keeps running once the state is left.
                scope2.getTimerDisposable$scarlet().dispose();
                return ((StateMachine.GraphBuilder.StateDefinitionBuilder) target).transitionTo(scope2, State.Disconnected.INSTANCE, null);
            default:
                throw null;
        }
    }

    public FlowActionLambda(int kind, Object owner, Object target) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
