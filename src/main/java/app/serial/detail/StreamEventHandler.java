/*
 * Reacts to stream socket events for a serial's playback request. A message whose player action
 * handler is OPEN starts the player at the season and series held in the pair's first element,
 * using the current film detail. Any other handler disconnects the socket manager and shows the
 * stream limit screen. After either branch the series presenter leaves its playing state, and
 * server disconnects and errors reset that state and clear the view model's disposables.
 */
package app.serial.detail;

import app.data.realm.ViewUtils;

import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail;
import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms;
import innova.filmsclub.android.tv.network.backmodels.base.MyRating;
import innova.filmsclub.android.tv.network.backmodels.base.VideoList;
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList;
import innova.filmsclub.android.tv.network.socket.PlayerAction;
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl;
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class StreamEventHandler implements Observer {
    public final SerialFragment fragment;
    /**
     * Pair whose first element is the SeriesList selected for playback.
     */
    public final Pair data;
    /**
     * Socket that emitted the events; used here only as the source passed to error logging.
     */
    public final StreamSocketImpl socket;

    public StreamEventHandler(SerialFragment serialFragment, Pair data, StreamSocketImpl streamSocketImpl) {
        this.fragment = serialFragment;
        this.data = data;
        this.socket = streamSocketImpl;
    }

    @Override
    public final void onChanged(Object value) {
        SerialFragment serialFragment = this.fragment;
        Pair data = this.data;
        StreamSocketImpl streamSocketImpl = this.socket;
        Intrinsics.checkNotNullParameter(serialFragment, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(streamSocketImpl, "$this_with");
        StreamSocketImpl.SocketEvent socketEvent = (StreamSocketImpl.SocketEvent) value;
        if (socketEvent instanceof StreamSocketImpl.SocketEvent.OnConnect) {
            return;
        }
        if (socketEvent instanceof StreamSocketImpl.SocketEvent.OnMessage) {
            try {
                // The message text is parsed as JSON into a PlayerAction. A parse failure or any
                // other exception in this branch goes to the catch block, which skips the
                // playing-state reset below.
                boolean isOpen = Intrinsics.areEqual(new Gson().fromJson(((StreamSocketImpl.SocketEvent.OnMessage) socketEvent).getString(), PlayerAction.class).getHandler(), "OPEN");
                if (!isOpen) {
                    int i = SerialFragment.DEFAULT;
                    // Any handler other than OPEN ends the socket session before the limit screen
                    // is shown further down.
                    serialFragment.getViewModel().getSocketIoManager().disconnect();
                }
                // Start playback when the stream is opened, otherwise show the stream limit screen.
                if (isOpen) {
                    SeriesList seriesList = (SeriesList) data.getFirst();
                    int i = SerialFragment.DEFAULT;
                    // Playback needs the film detail already loaded in the view model; when it is
                    // null nothing is launched, yet the playing state is still reset.
                    FilmDetail detail = serialFragment.getViewModel().getFilmDetail().getValue();
                    if (detail != null) {
                        ArrayList<VideoList> list = detail.getList();
                        ArrayList seasons = null;
                        if (list != null) {
                            // Each video list is turned into a player season carrying the film's
                            // image.
                            seasons = new ArrayList(ViewUtils.collectionSizeOrDefault(list, 10));
                            for (VideoList videoList : list) {
                                seasons.add(videoList.toPlayerSeason(detail.getImg()));
                            }
                        }
                        // A film without a video list passes an empty season list to the player
                        // instead of null.
                        List playerSeasons = seasons == null ? EmptyList.INSTANCE : seasons;
                        MyRating myRating = detail.getMyRating();
                        // A film with no personal rating passes 0 as the rating amount.
                        int amount = myRating != null ? myRating.getAmount() : 0;
                        int id = detail.getId();
                        String name = detail.getName();
                        int season = seriesList.getSeason();
                        int series = seriesList.getSeries();
                        Iterable genre = detail.getGenre();
                        // Only genre names are handed to the player, one per genre in the same
                        // order.
                        ArrayList genreNames = new ArrayList(ViewUtils.collectionSizeOrDefault(genre, 10));
                        Iterator it = genre.iterator();
                        while (it.hasNext()) {
                            genreNames.add(((GenresFilms) it.next()).getName());
                        }
                        SerialFragment.launchPlayer(serialFragment, id, name, season, series, amount, playerSeasons, genreNames);
                    }
                } else {
                    FragmentActivity activity = serialFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    ViewUtils.showFragment(activity, new StreamsLimitFragment());
                }
                int i = SerialFragment.DEFAULT;
                // This runs after both the launch and the limit screen, so the presenter leaves
                // the playing state once any parsed reply arrives.
                serialFragment.getViewModel().getSeriesPresenter().setPlayingState(false, null);
            } catch (Exception e) {
                ViewUtils.logError(streamSocketImpl, e);
            }
        } else if (socketEvent instanceof StreamSocketImpl.SocketEvent.OnDisconnect) {
            // Only a disconnect whose getByServer equals TRUE resets state; false or null is
            // ignored.
            if (Intrinsics.areEqual(((StreamSocketImpl.SocketEvent.OnDisconnect) socketEvent).getByServer(), Boolean.TRUE)) {
                int i = SerialFragment.DEFAULT;
                serialFragment.getViewModel().getSeriesPresenter().setPlayingState(false, null);
                serialFragment.getViewModel().getDisposables().clear();
            }
        } else if (socketEvent instanceof StreamSocketImpl.SocketEvent.OnError) {
            // Errors reset the playing state and clear the view model's disposables with no
            // further condition.
            int i = SerialFragment.DEFAULT;
            serialFragment.getViewModel().getSeriesPresenter().setPlayingState(false, null);
            serialFragment.getViewModel().getDisposables().clear();
        }
    }
}
