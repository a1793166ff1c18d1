/*
 * Observes stream socket events for the player. A message is parsed as a PlayerAction JSON object,
 * and any handler other than OPEN sets the stream-limit setting; a parse failure is logged against
 * the socket. A disconnect that the event marks as server-initiated sets the close-stream setting
 * and backs out of the activity. Connect and error events are ignored.
 */
package app.player;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.network.socket.PlayerAction;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;
import innova.filmsclub.android.tv.utils.Settings;

public final class SocketEventObserver implements androidx.lifecycle.Observer {
    public final StreamSocketImpl socket;
    public final PlayerFragment fragment;

    public SocketEventObserver(StreamSocketImpl socket, PlayerFragment fragment) {
        this.socket = socket;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        StreamSocketImpl receiver = this.socket;
        PlayerFragment receiver2 = this.fragment;
        StreamSocketImpl.SocketEvent event = (StreamSocketImpl.SocketEvent) it;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver2, "this$0");

        if (event instanceof StreamSocketImpl.SocketEvent.OnConnect) return;

        if (event instanceof StreamSocketImpl.SocketEvent.OnMessage) {
            try {
                PlayerAction action = new com.google.gson.Gson().fromJson(((StreamSocketImpl.SocketEvent.OnMessage) event).getString(), PlayerAction.class);

                // A null handler also differs from OPEN, so it sets the limit too.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(action.getHandler(), "OPEN"))
                    Settings.INSTANCE.setLimitStream(true);
            } catch (Exception e) {
                ViewUtils.logError(receiver, e);
            }
        } else if (event instanceof StreamSocketImpl.SocketEvent.OnDisconnect) {
            // getByServer can be null or false; only TRUE leads to closing.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((StreamSocketImpl.SocketEvent.OnDisconnect) event).getByServer(), Boolean.TRUE)) {
                Settings.INSTANCE.setCloseStream(true);
                receiver2.requireActivity().onBackPressed();
            }
        } else if (event instanceof StreamSocketImpl.SocketEvent.OnError) return;
    }
}
