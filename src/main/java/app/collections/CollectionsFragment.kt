/*
 * Shows one collection's page as Leanback rows taken from CollectionsViewModel. onCreate gets the
 * view model, gives it the open actions and the slug argument, and sets its rows adapter.
 * onViewCreated then starts three requests whose results go to consumers that receive the view
 * model, and onResume logs an analytics event. The slug is a lateinit read in onViewCreated, so
 * the fragment needs a "slug" argument.
 */
package app.collections

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeEvent
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api.Companion.request
import innova.filmsclub.android.tv.network.cached.getCollectionsCached
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSelectionProperties
import androidx.leanback.app.RowsSupportFragment
import javax.inject.Inject
import dagger.android.support.AndroidSupportInjection

class CollectionsFragment : RowsSupportFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: CollectionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the view model lookup because factory is a lateinit field that
        // ViewModelProvider reads two lines below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[CollectionsViewModel::class.java]

        viewModel.openCollection = OpenCollectionAction(this)
        viewModel.openDescription = OpenDescriptionAction(this)

        arguments?.getString("slug")?.let {
            viewModel.slug = it
        }

        adapter = viewModel.rowsAdapter
    }

    override fun onResume() {
        super.onResume()

        arguments?.let {
            // getInt gives 0 when the bundle has no "collection_id", and the event is logged on
            // every resume, not only the first.
            val selectionId = it.getInt("collection_id")
            viewModel.amplitudeStats.logEventWithProperties(
                AmplitudeEvent.OPEN_SELECTION,
                OpenSelectionProperties(selectionId)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.view?.setBackgroundColor(resources.getColor(R.color.dark_navy_blue))
        super.onViewCreated(view, savedInstanceState)
        // The first request asks for page 1 with size 1, and the second asks for the view model's
        // current page with size 100.
        viewModel.api.filmsCollectionSlug(viewModel.slug, 1, 1)
            .request()
            .subscribe(
                CollectionInfoConsumer(viewModel),
                CollectionInfoErrorConsumer.INSTANCE
            )

        viewModel.api.filmsCollectionSlug(viewModel.slug, viewModel.page, 100)
            .request()
            .subscribe(TorrentPagesConsumer(viewModel), PageLoadErrorConsumer.INSTANCE)
        viewModel.api.getCollectionsCached()
            .subscribe(
                CollectionRemovalConsumer(viewModel),
                CollectionLoadErrorConsumer.INSTANCE
            )
    }

}
