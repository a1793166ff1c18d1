/*
 * A Leanback presenter that inflates one row of filter buttons and wires it up when bound. Binding
 * stores closures that capture the bound view, so the public setters relabel that row later and do
 * nothing before the first bind. Each button gets a focus tint listener and a click handler that
 * runs the matching constructor callback, but only while expanded is true.
 */
package app.films.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.realm.setVisible
import app.data.realm.setupFocus
import innova.filmsclub.android.tv.R
import androidx.leanback.widget.Presenter
import app.films.ui.ButtonTintListener as FocusListener
import kotlinx.android.synthetic.main.item_filter_buttons.view.*

class FilterButtonsPresenter(
    val openGenres: () -> Unit,
    val openYears: () -> Unit,
    val openCountries: () -> Unit,
    val reset: () -> Unit,
    val openSort: () -> Unit,
    val openDays: () -> Unit
) : Presenter() {
    // Assigned only on bind, so calling them before a view is bound throws. Each bind replaces
    // them, so they update only the most recently bound view.
    lateinit var countsListener: (genres: Int, years: Int, countries: Int) -> Unit
    lateinit var sortListener: (sort: String) -> Unit
    lateinit var daysListener: (dates: String) -> Unit
    // Read at click time rather than at bind time, so changing it takes effect on buttons that are
    // already bound, with no rebind needed.
    @JvmField
    var expanded = false

    // Nothing is cleared here, so after an unbind the stored listeners still write to the old view
    // until the next bind.
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_buttons, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        viewHolder.view.apply {


            // Labels are chosen per count. For example, (0, 3, 2) gives "Все жанры" with its count
            // hidden, "Год" with "3" shown, and "Страны" with "2" shown. The count text is written
            // even when it is hidden.
            countsListener = { genres, years, countries ->
                genresInclude.findViewById<TextView>(R.id.textTv).text = if (genres == 0) "Все жанры" else "Жанры"
                genresInclude.findViewById<TextView>(R.id.countTv).setVisible(genres != 0)
                genresInclude.findViewById<TextView>(R.id.countTv).text = genres.toString()
                yearsInclude.findViewById<TextView>(R.id.textTv).text = if (years == 0) "Все годы" else "Год"
                yearsInclude.findViewById<TextView>(R.id.countTv).setVisible(years != 0)
                yearsInclude.findViewById<TextView>(R.id.countTv).text = years.toString()

                countriesInclude.findViewById<TextView>(R.id.textTv).text =
                    if (countries == 0) "Все страны" else "Страны"
                countriesInclude.findViewById<TextView>(R.id.countTv).setVisible(countries != 0)
                countriesInclude.findViewById<TextView>(R.id.countTv).text = countries.toString()
            }
            sortListener = { sort ->
                sortTv.text = sort
            }
            daysListener = { dates ->
                daysTv.text = dates

            }
            // The three filter buttons share the same pair of tint colors. Only the sort and days
            // buttons below pass null for the focus color.
            genresInclude.setupButton(R.color.lightish_blue, R.color.pine_green) {
                openGenres()
            }
            yearsInclude.setupButton(R.color.lightish_blue, R.color.pine_green) {
                openYears()
            }
            countriesInclude.setupButton(R.color.lightish_blue, R.color.pine_green) {
                openCountries()
            }
            resetTv.setupButton(R.color.lightish_blue, R.color.pine_green) {
                reset()
            }
            sortTv.setupButton(R.color.lightish_blue, null) {
                openSort()
            }
            daysTv.setupButton(R.color.lightish_blue, null) {
                openDays()
            }
        }
    }

    /**
     * Relabels the three filter buttons of the bound view; does nothing before a view is bound.
     */
    fun updateButtons(genres: Int, years: Int, countries: Int) {
        // The isInitialized check is what makes calls before the first bind safe no-ops instead of
        // throwing.
        if (::countsListener.isInitialized) countsListener(genres, years, countries)
    }

    fun setSortButtonText(sort: String) {
        if (::sortListener.isInitialized) sortListener(sort)
    }

    fun setDaysButtonText(dates: String) {
        if (::daysListener.isInitialized) daysListener(dates)
    }

    // Applies the focus colors and the click action to a filter button
    fun View.setupButton(
        defColor: Int,
        focusColor: Int?,
        launch: () -> Unit
    ) {
        setupFocus()
        // The listener is built from the view itself, so each button gets its own tint listener
        // with its own colors.
        onFocusChangeListener = FocusListener(this, defColor, focusColor)
        setOnClickListener {
            // Clicks wait until the filter catalogue has arrived (FilterObserver sets expanded).
            if (!expanded) return@setOnClickListener
            launch()
        }
    }
}
