/*
 * Handles a loaded trailer list. The first trailer's stream becomes the serial activity's trailer
 * and is loaded into its player. The fragment then adds an action item for that stream.
 */
package app.filmdetail

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import innova.filmsclub.android.tv.network.backmodels.base.Trailer
import java.util.Collections

class TrailerLoadCallback(private val fragment: FilmDetailFragment) : (List<Trailer>?) -> Unit {
    override fun invoke(trailers: List<Trailer>?) {
        // A null or empty list changes nothing, including the action items.
        if (!trailers.isNullOrEmpty()) {
            // Only the first trailer is used, and its stream may be null.
            val trailerStream = trailers[0]?.trailerStream
            with(fragment) {
                val seriaActivity = getSerialActivity()
                seriaActivity?.run {
                    // A null stream keeps the activity's existing trailer, which is still loaded
                    // if not empty.
                    if (trailerStream != null) trailer = trailerStream
                    if (trailer.isNotEmpty()) {
                        MediaItem.fromUri(Uri.parse(trailer))
                            .let { mediaItem: MediaItem ->
                                player?.also {
                                    // Passing true resets the position, replacing whatever was
                                    // queued before.
                                    it.setMediaItems(Collections.singletonList(mediaItem), true)
                                    // Nothing is prepared when player is null.
                                    it.prepare()
                                }
                            }
                    }
                }
                // This runs even when no serial activity is found, and it receives the stream even
                // when null.
                addActionItem(trailerStream, null)
            }
        }
    }

}
