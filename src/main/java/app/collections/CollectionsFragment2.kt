/*
 * Shows the collections screen as a four-column Leanback grid whose adapter, rows, belongs to
 * LoadingCollectionsViewModel. onCreate must run first: it injects the factory, gets the view
 * model and gives it an OpenCollectionFromHostAction bound to this fragment. onViewCreated relies
 * on all of that, then swaps shimmerRow, filled by the cached collections request, into rows.
 */
package app.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeEvent
import app.ui.fragment.FragmentMarker
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.cached.getCollectionsCached
import javax.inject.Inject

class CollectionsFragment2 : Fragment(), FragmentMarker {

    lateinit var viewModel: LoadingCollectionsViewModel

    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[LoadingCollectionsViewModel::class.java]
        viewModel.openCollection = OpenCollectionFromHostAction(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_collections, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another open.
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_SELECTIONS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VerticalGridView>(R.id.collectionsGv).setNumColumns(4)
        requireView().findViewById<VerticalGridView>(R.id.collectionsGv).adapter = viewModel.rows
        viewModel.api.getCollectionsCached()
            .subscribe({ viewModel.shimmerRow.setItems(it, null); viewModel.rows.setAdapter(viewModel.shimmerRow) }, CollectionListErrorConsumer.INSTANCE)
        // Runs right after subscribing: if the cached result has not been delivered yet,
        // shimmerRow is still empty and rows shows collectionsRow until the success callback swaps
        // shimmerRow in.
        if (viewModel.shimmerRow.size() == 0) viewModel.rows.setAdapter(viewModel.collectionsRow)
    }

}
