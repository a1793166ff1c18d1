package app.player;

import app.data.realm.ViewUtils;
import innova.filmsclub.android.tv.network.socket.PlayerAction;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;
import innova.filmsclub.android.tv.utils.Settings;

/**
 * Reacts to stream socket events; connect and error events are ignored.
 */
public final class SocketEventObserver implements j.p.b0 {
    public final StreamSocketImpl socket;
    public final PlayerFragment fragment;

    public SocketEventObserver(StreamSocketImpl socket, PlayerFragment fragment) {
        this.socket = socket;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object it) {
        StreamSocketImpl receiver = this.socket;
        PlayerFragment receiver2 = this.fragment;
        StreamSocketImpl.SocketEvent event = (StreamSocketImpl.SocketEvent) it;

        p.m.c.j_2.e(receiver, "$this_with");
        p.m.c.j_2.e(receiver2, "this$0");

        if (event instanceof StreamSocketImpl.SocketEvent.OnConnect) return;

        if (event instanceof StreamSocketImpl.SocketEvent.OnMessage) {
            try {
                // A message whose handler is not OPEN sets the stream limit flag; parse failures
                // are logged and otherwise ignored.
                PlayerAction action = new k.h.d.j_2().b(((StreamSocketImpl.SocketEvent.OnMessage) event).getString(), PlayerAction.class);

                if (!p.m.c.j_2.a(action.getHandler(), "OPEN"))
                    Settings.INSTANCE.setLimitStream(true);
            } catch (Exception e) {
                ViewUtils.logError(receiver, e);
            }
        } else if (event instanceof StreamSocketImpl.SocketEvent.OnDisconnect) {
            // Only a disconnect with getByServer equal to TRUE sets the close flag and leaves the
            // player; a null or false value does nothing.
            if (p.m.c.j_2.a(((StreamSocketImpl.SocketEvent.OnDisconnect) event).getByServer(), Boolean.TRUE)) {
                Settings.INSTANCE.setCloseStream(true);
                receiver2.requireActivity().onBackPressed();
            }
        } else if (event instanceof StreamSocketImpl.SocketEvent.OnError) return;
    }
}
