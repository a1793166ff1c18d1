package unnamed;

import com.tinder.scarlet.internal.connection.Connection;

import java.lang.reflect.Method;

/**
 * Calls a private function of Scarlet's Connection.StateManager (open, requestNextLifecycleState)
 * for its state-machine lambdas. Code outside the class cannot call these functions, so they are
 * called by reflection.
 */
final class FlowStateManagerAccess {
    private FlowStateManagerAccess() {
    }

    static Object call(Connection.StateManager manager, String name) {
        try {
            Method method = Connection.StateManager.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
