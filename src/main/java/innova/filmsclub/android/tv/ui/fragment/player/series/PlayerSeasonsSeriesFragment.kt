package innova.filmsclub.android.tv.ui.fragment.player.series

import android.os.Bundle
import android.view.View
import app.player.factory.PlayerSeriesViewModel
import app.data.realm.dpToPx
import app.data.realm.observe
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import j.h.b.c_2
import j.o.d.h
import j.o.j.c0
import j.p.i0
import j.p.j0
import j.p.l0
import javax.inject.Inject

class PlayerSeasonsSeriesFragment : h() {
    @Inject
    lateinit var factory: i0

    val viewModel: PlayerSeriesViewModel by lazy {
        // Reuses the view model kept in this fragment's store or creates it with the injected factory
        val currentFactory = factory
        val store = viewModelStore
        val modelClass = PlayerSeriesViewModel::class.java
        // Local and anonymous classes have no canonical name, so they cannot form a key.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This matches the default key of `ViewModelProvider`, so a lookup through
        // `ViewModelProvider(this)` gets this same instance.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var model = store.a[key]
        if (modelClass.isInstance(model)) {
            if (currentFactory is l0) {
                currentFactory.b(model)
            }
        } else {
            model = if (currentFactory is j0) {
                currentFactory.c(key, modelClass)
            } else {
                currentFactory.a(modelClass)
            }
            // Any model of another class stored under this key is replaced.
            store.a.put(key, model)?.b()
        }
        model as PlayerSeriesViewModel
    }

    private val topPadding by lazy { 10f.dpToPx() }

    override fun onCreate(savedInstanceState: Bundle?) {
        k.h.a.e.a.I(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        h_2.isScrollEnabled = false
        h_2.setBackgroundColor(
            requireContext().getColor(R.color.dark_navy_blue))
        // The negative left padding of 20dp shifts the rows left, and the top gets 10dp.
        h_2.setPadding((-20f).dpToPx(), topPadding.toInt(), 0, 0)
        o(viewModel.rowsAdapter)

        // A season is preselected only when `PlayerActivity.sharedData` is set; otherwise the rows
        // stay as the view model has them.
        PlayerActivity.sharedData?.also { data ->
            viewModel.selectSeason(
                data.season,
                data.series,
                data.data)
        }

        viewLifecycleOwner.observe(viewModel.selectedEpisodeIndex) { index ->
            index?.also {
                C(1, false, c0.d(it))
            }
        }

        viewLifecycleOwner.observe(viewModel.selectedSeasonData) { data ->
            c_2.A(this,
                "player_settings", c_2.d("series" to data))
        }
    }
}
