/*
 * Renders a List<SeasonView> as a wrapping row of text items inside one FlexboxLayout per Leanback
 * item. Each bind inflates one item per season, preceded by a fixed label item when showAllSeries
 * is set, and shows a shimmer on items whose name is blank. Unbinding removes every child, which
 * bind needs because it only appends.
 */
package app.tv.listeners

import android.view.LayoutInflater
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.data.realm.px
import app.data.realm.setFocusChangeAction
import app.films.home.FilterByType
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.SeasonView
import android.view.ViewGroup

class SeasonListPresenter(
    val showAllSeries: Boolean,
    val openFilters: (FilterByType) -> Unit
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val container = FlexboxLayout(parent.context).apply {
            flexWrap = FlexWrap.WRAP
            // A fixed width of 861f, passed through px, makes FlexWrap.WRAP move items onto a new
            // line once a line is full.
            layoutParams = FlexboxLayout.LayoutParams(861f.px, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Children get the first chance at focus, so D-pad focus lands on an item rather than
            // on the container.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        return Presenter.ViewHolder(container)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val container = viewHolder.view as FlexboxLayout
        // Unchecked cast, so the item must be a List<SeasonView>. An empty list adds nothing
        // beyond the optional label.
        val seasons = item as List<SeasonView>
        val inflater = LayoutInflater.from(container.context)
        if(showAllSeries) {
            val view = inflater.inflate(R.layout.item_season_series_placeholder, null)
            view.findViewById<TextView>(R.id.textTv).text = "Все сериалы"
            view.findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopShimmer()
            view.findViewById<ShimmerFrameLayout>(R.id.shimmerView).hideShimmer()
            view.setFocusChangeAction(IgnoreFocusAction)
            view.setOnClickListener(TextClickListener(this))
            container.addView(view)
        }
        seasons.forEach {
            val item = inflater.inflate(R.layout.item_season_series_placeholder, null)
            item.findViewById<TextView>(R.id.textTv).text = it.name
            // Blank names such as " " get an animated shimmer, while a name like "Season 1" stops
            // and hides it. showShimmer runs only if the shimmer is not already visible.
            if (item.findViewById<TextView>(R.id.textTv).text.trim().isEmpty()) {
                val shimmerView = item.findViewById<ShimmerFrameLayout>(R.id.shimmerView)
                if (!shimmerView.isShimmerVisible) {
                    shimmerView.showShimmer(true)
                }
                item.findViewById<ShimmerFrameLayout>(R.id.shimmerView).startShimmer()
            } else {
                item.findViewById<ShimmerFrameLayout>(R.id.shimmerView).stopShimmer()
                item.findViewById<ShimmerFrameLayout>(R.id.shimmerView).hideShimmer()
            }
            item.setFocusChangeAction(IgnoreFocusAction)
            item.setOnClickListener(TextClickListener(this))
            container.addView(item)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder.view as FlexboxLayout).removeAllViews()
    }


}
