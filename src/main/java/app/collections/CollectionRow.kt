package app.collections

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

/**
 * A separate ListRow subtype so CollectionsRowPresenter applies header padding and side margins
 * only to these rows.
 */
class CollectionRow : ListRow {
    constructor(headerItem: HeaderItem?, objectAdapter: ObjectAdapter) : super(headerItem, objectAdapter)
    constructor(id: Long, headerItem: HeaderItem?, objectAdapter: ObjectAdapter) :
            super(id, headerItem, objectAdapter)

    /**
     * A row over myRowAdapter that first puts listOfNums into placeholderArrayObjectAdapter at
     * index, so it shows placeholders until its content arrives.
     */
    constructor(
        myRowAdapter: ObjectAdapter,
        index: Int,
        listOfNums: List<Unit>,
        collectionsHeader: HeaderItem?,
        placeholderArrayObjectAdapter: ArrayObjectAdapter
    ) : super(collectionsHeader, myRowAdapter) {
        placeholderArrayObjectAdapter.addAll(index, listOfNums)
    }
}
