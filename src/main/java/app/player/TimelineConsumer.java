/*
 * Singleton success consumer for timeline responses that discards each TimelineNetworkModel it
 * receives.
 */
package app.player;

import innova.filmsclub.android.tv.network.model.TimelineNetworkModel;

public final class TimelineConsumer implements io.reactivex.functions.Consumer<TimelineNetworkModel> {
    public static final TimelineConsumer INSTANCE = new TimelineConsumer();

    @Override
    public final void accept(TimelineNetworkModel it) {

    }
}
