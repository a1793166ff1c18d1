package unnamed;

import com.tinder.scarlet.internal.connection.Connection;

import java.lang.reflect.Method;

/**
 * Calls a private function of Scarlet's Connection.StateManager (open, requestNextLifecycleState),
 * as its state-machine lambdas do. The compiled lambdas reach them through synthetic access$
 * accessors, which Java source cannot name, so the same functions are called by reflection.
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
