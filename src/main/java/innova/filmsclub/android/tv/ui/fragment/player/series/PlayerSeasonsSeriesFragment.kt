/*
 * Shows seasons and episodes in a Leanback rows list backed by PlayerSeriesViewModel's rows
 * adapter. Injection in onCreate must come before the lazy viewModel is first read, which happens
 * in onViewCreated. When the view is created, the grid is styled and the view model is seeded from
 * PlayerActivity.sharedData if that is set. The fragment then observes two streams:
 * selectedEpisodeIndex moves the selection, and each selectedSeasonData emission is passed on as
 * the "player_settings" fragment result.
 */
package innova.filmsclub.android.tv.ui.fragment.player.series

import android.os.Bundle
import android.view.View
import app.player.factory.PlayerSeriesViewModel
import app.data.realm.dpToPx
import app.data.realm.observe
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import androidx.leanback.app.RowsSupportFragment as h
import androidx.leanback.widget.ListRowPresenter
import androidx.lifecycle.ViewModelProvider.Factory as i0
import javax.inject.Inject

class PlayerSeasonsSeriesFragment : h() {
    @Inject
    lateinit var factory: i0

    /**
     * Reading this before onCreate has injected factory throws
     * UninitializedPropertyAccessException. The key follows ViewModelProvider's default key
     * format, so this returns the same instance as a plain get(PlayerSeriesViewModel::class.java).
     */
    val viewModel: PlayerSeriesViewModel by lazy {
        // Reuses the view model kept in this fragment's store or creates it with the injected factory
        val currentFactory = factory
        val store = viewModelStore
        val modelClass = PlayerSeriesViewModel::class.java
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var model = ViewModelProvider(store, currentFactory).get(key, modelClass)
        model as PlayerSeriesViewModel
    }

    private val topPadding by lazy { 10f.dpToPx() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that factory is set before anything in the
        // fragment can use it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        verticalGridView.isScrollEnabled = false
        verticalGridView.setBackgroundColor(
            requireContext().getColor(R.color.dark_navy_blue))
        // The negative left padding pulls the rows 20dp to the left. The top padding is the 10dp
        // topPadding.
        verticalGridView.setPadding((-20f).dpToPx(), topPadding.toInt(), 0, 0)
        adapter = viewModel.rowsAdapter

        // When sharedData is null, no season is selected and the adapter shows whatever the view
        // model already holds.
        PlayerActivity.sharedData?.also { data ->
            viewModel.selectSeason(
                data.season,
                data.series,
                data.data)
        }

        viewLifecycleOwner.observe(viewModel.selectedEpisodeIndex) { index ->
            index?.also {
                // Selects the row at position 1, the second row, without smooth scrolling, then
                // selects episode it inside that row. A null index is ignored.
                setSelectedPosition(1, false, ListRowPresenter.SelectItemViewHolderTask(it))
            }
        }

        // Each emission sets a new result under "player_settings", with the data stored in the
        // bundle under "series".
        viewLifecycleOwner.observe(viewModel.selectedSeasonData) { data ->
            setFragmentResult(
                "player_settings", bundleOf("series" to data))
        }
    }
}
