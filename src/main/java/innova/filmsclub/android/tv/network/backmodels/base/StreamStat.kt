/*
 * Holds stream metadata and converts it into a StreamsList entry.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.StreamsList

data class StreamStat(
    val res: String,
    val src: String,
    val bandwidth: Int,
    val duration: Int,
    val size: Int
) {
    /**
     * Only src and res carry over, together with a fixed HLS type string, while bandwidth,
     * duration and size are dropped.
     */
    fun toStreamList(): StreamsList {
        return StreamsList(this.src, "video\\/hls", this.res)
    }
}
