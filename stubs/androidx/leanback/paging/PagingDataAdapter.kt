/*
 * Stand-in for leanback-paging's PagingDataAdapter (androidx.leanback:leanback-paging is not served
 * by the registry): a leanback ObjectAdapter whose items come from paging's AsyncPagingDataDiffer
 * (paging-runtime). Only the members the app calls.
 */
package androidx.leanback.paging

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers

class PagingDataAdapter<T : Any>(presenter: Presenter, diffCallback: DiffUtil.ItemCallback<T>) :
    ObjectAdapter(presenter) {

    private val differ = AsyncPagingDataDiffer(
        diffCallback,
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(position, count, payload)
        },
        Dispatchers.Main,
        Dispatchers.Default
    )

    /** Shows [pagingData]; suspends until it is replaced by the next one. */
    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    override fun size(): Int = differ.itemCount

    /** The item at [position]; reading it lets the differ load the pages around it. */
    override fun get(position: Int): Any? = differ.getItem(position)
}
