package app.filmdetail

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import innova.filmsclub.android.tv.App
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import app.data.realm.applyFocusEffect
import app.data.realm.dp
import app.data.realm.getLastDigit
import app.data.realm.getTwoLastDigits
import app.data.realm.goneIf
import app.data.realm.loadImage
import app.data.realm.pluralsTimeDays
import app.data.realm.pluralsTimeHour
import app.data.realm.visibleIf
import app.subscription.DateParser
import app.subscription.ExtraTime
import kotlinx.android.synthetic.main.item_sc_header.view.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Presenter for the full-screen film or series header; it keeps no per-item state of its own and
 * routes each button click or focus event to one of the constructor callbacks, so the screen that
 * builds it owns all the behaviour. The showPlayer callback is stored but not called anywhere in
 * this class.
 */
class SeriesHeaderPresenter(
    @JvmField
    val playClick: () -> Unit,
    @JvmField
    val seasonsSeriesClick: (View) -> Unit,
    @JvmField
    val favoriteClick: () -> Unit,
    @JvmField
    val rateClick: (View) -> Unit,
    @JvmField
    val descClick: (View) -> Unit,
    @JvmField
    val showPlayer: (Boolean) -> Unit
) :
    Presenter() {

    companion object {
        /**
         * Overwritten on every bind, so it always points at the most recently bound holder, across
         * all presenter instances because it lives in the companion object.
         */
        var sharedViewHolder: Presenter.ViewHolder? = null

        /**
         * Set only on the first bind while it is null and never cleared here, so the initial focus
         * request below runs once until it is set back to null.
         */
        @JvmField
        var rateButton : View? = null
    }

    /**
     * The inflated header is stretched to the full display width and height, so it fills the
     * screen regardless of the size the parent layout offers.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_sc_header, parent, false)

        // Replaces the layout params' size in place before the holder is returned; the row never
        // measures the header at the inflated size.
        v.layoutParams = v.layoutParams.apply {
            width = v.context.resources.displayMetrics.widthPixels
            height = v.context.resources.displayMetrics.heightPixels
        }

        return Presenter.ViewHolder(
            v
        )
    }

    /**
     * Fills every header view from Data and rebinds all listeners; listeners are set anew on each
     * bind so they capture the current item and its isSeries value, replacing whatever a recycled
     * view held.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Stored before anything else because the rating, subtitle and timeline lookups below go
        // through sharedViewHolder, which at this point is the same holder as viewHolder.
        sharedViewHolder = viewHolder
        item as Data
        viewHolder.view.run {
            if(rateButton == null) {
                // Posting defers the focus request until after the current layout pass, when the
                // button can actually take focus.
                btnViewing.post { btnViewing.requestFocus() }
                rateButton = btnViewing
            }

            // A null trailer hides the trailer button; any non-null string, even an empty one,
            // shows it.
            tvWatchTrailer.goneIf(item.trailer == null)

            val filmDetail = item.detail
            val kpRating = sharedViewHolder?.view?.tvKpRating
            val imdbRating = sharedViewHolder?.view?.tvImdbRating
            val tvRating = sharedViewHolder?.view?.tvTvRating
            kpRating?.text = filmDetail.kp
            imdbRating?.text = filmDetail.imdb
            val filmRating = filmDetail.filmRating
            // A missing filmRating shows the fixed text "0.0" without going through the formatter.
            tvRating?.text = if (filmRating == null) {
                "0.0"
            } else {
                // Locale.US forces a '.' separator whatever the device locale is. "0.0" keeps one
                // decimal with HALF_EVEN rounding, so an average of 4.25 shows as 4.2. A zero
                // amount skips the division and formats 0.0.
                DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(
                    if (filmRating.amount>0) {
                        filmRating.rating / filmRating.amount
                    }else {
                        0f
                    }
                )
            }
            tvTitle.text = item.detail.name
            // Age limit is shown with a trailing plus, for example a minAge of 16 shows as "16+".
            tvMinAge.text = "${item.detail.minAge}+"
            val subtitleView = sharedViewHolder?.view?.tvSubtitle
            // Builds one line of year, genres, season count (series only) and original countries,
            // each followed by two spaces, so the text always ends with two trailing spaces.
            subtitleView?.text = kotlin.run {
                val count = filmDetail.list?.size ?: 0
                val resources = subtitleView?.context?.resources
                // count is passed both as the plural selector and as the format argument; a null
                // season list counts as zero seasons.
                val seasonString = resources?.getQuantityString(R.plurals.plurals_seasons, count, count)
                StringBuilder().apply {
                    append(filmDetail.year)
                    append("  ")
                    // At most four genre names are joined; a fifth or later genre makes the
                    // standard library append "..." after the fourth.
                    append(filmDetail.genre.joinToString("  ", limit = 4) {
                        it.name
                    })
                    append("  ")
                    if (!filmDetail.isFilm) {
                        append(seasonString)
                        append("  ")
                    }
                    append(filmDetail.countryOriginal.joinToString("  ") {
                        it.name
                    })
                    append("  ")
                }
            }.toString()
            // The timeline line is chosen in order: nothing to watch, a film with rent or
            // ownership state, or otherwise a series position label.
            sharedViewHolder?.view?.tvTimeline?.run {
                when {
                    // Only when both timeline and season list are null; a series with just one of
                    // them falls to the series branch.
                    filmDetail.timeline == null && filmDetail.list == null ->
                        this.text = "Просмотр не доступен"
                    filmDetail.isFilm -> {
                        // An available film without an end date is owned outright, so no rent time
                        // line is shown.
                        if (filmDetail.isAvailable) {
                            if (filmDetail.availableTo == null) {
                                visibility = View.GONE
                            } else {
                                val context = App.appContext!!
                                val availableTo = filmDetail.availableTo!!
                                val locale = Locale("ru", "RU")
                                // Parsed as UTC so the remaining time is measured against the
                                // absolute end instant, not the device time zone.
                                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale)
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                // Dates may come with or without milliseconds
                                val date: Date? = try {
                                    format.parse(availableTo)
                                } catch (e: Exception) {
                                    // The parse error is logged under the DateParser class name
                                    // before the format without milliseconds is tried.
                                    e.message?.let { Log.e(DateParser::class.java.name, it) }
                                    val fallbackFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
                                    fallbackFormat.timeZone = TimeZone.getTimeZone("UTC")
                                    fallbackFormat.parse(availableTo)
                                }
                                // Remaining rent time: minutes below one hour, hours up to a day, else days and hours
                                val extraTime = if (date == null) {
                                    null
                                } else {
                                    val now = Calendar.getInstance().timeInMillis
                                    val endCalendar = Calendar.getInstance()
                                    endCalendar.timeInMillis = date.time
                                    // An end already in the past yields all zeros, which is shown
                                    // as the expired rent text below.
                                    if (endCalendar.timeInMillis - now < 0L) {
                                        ExtraTime(0L, 0L, 0L)
                                    } else {
                                        val rentEnd = Calendar.getInstance()
                                        rentEnd.timeInMillis = date.time
                                        val current = Calendar.getInstance().timeInMillis
                                        val left = rentEnd.timeInMillis - current
                                        val unit = TimeUnit.MILLISECONDS
                                        val hours = unit.toHours(left)
                                        val hoursInDay = 24L
                                        // Worked numbers: 45 minutes left gives hours 0 and
                                        // ExtraTime(0, 0, 45); 90 minutes gives ExtraTime(0, 1,
                                        // 0); exactly 24 hours stays as ExtraTime(0, 24, 0); 50
                                        // hours gives ExtraTime(2, 2, 0).
                                        if (hours <= hoursInDay) {
                                            if (hours < 1L) {
                                                ExtraTime(0L, 0L, unit.toMinutes(left))
                                            } else {
                                                ExtraTime(0L, hours, 0L)
                                            }
                                        } else {
                                            // Days come from integer division and the remainder
                                            // stays as hours; 48 hours gives ExtraTime(2, 0, 0)
                                            // and takes the days-only branch.
                                            ExtraTime(hours / hoursInDay, hours % hoursInDay, 0L)
                                        }
                                    }
                                }
                                val timelineView = sharedViewHolder?.view?.tvTimeline
                                this.text = if (extraTime == null) {
                                    context.getString(R.string.rent_for, null)
                                } else {
                                    val days = extraTime.days
                                    when {
                                        // The branches match the shapes ExtraTime is built with
                                        // above: all zero, minutes only, hours only, days with
                                        // hours, days only.
                                        days == 0L && extraTime.hours == 0L && extraTime.minutes == 0L ->
                                            context.getString(R.string.rent_expired)
                                        days == 0L && extraTime.hours == 0L && extraTime.minutes != 0L -> {
                                            timelineView?.visibility = View.VISIBLE
                                            val resources = context.resources
                                            val quantity = extraTime.minutes.toInt()
                                            // Minute wording is picked by hand rather than with a
                                            // plurals resource: a getTwoLastDigits result of 11 to
                                            // 14 forces the many form, otherwise getLastDigit
                                            // selects the zero, one, two, few or many string.
                                            val minutesText = if (getTwoLastDigits(quantity) in 11..14) {
                                                resources.getString(R.string.plurals_time_minute_many, quantity)
                                            } else {
                                                when (getLastDigit(quantity)) {
                                                    0 -> resources.getString(R.string.plurals_time_minute_zero, quantity)
                                                    1 -> resources.getString(R.string.plurals_time_minute_one, quantity)
                                                    2 -> resources.getString(R.string.plurals_time_minute_two, quantity)
                                                    in 3..4 -> resources.getString(R.string.plurals_time_minute_few, quantity)
                                                    in 5..9 -> resources.getString(R.string.plurals_time_minute_many, quantity)
                                                    else -> resources.getString(R.string.plurals_time_minute_other, quantity)
                                                }
                                            }
                                            context.getString(R.string.rent_for, minutesText)
                                        }
                                        days == 0L && extraTime.hours != 0L && extraTime.minutes == 0L -> {
                                            timelineView?.visibility = View.VISIBLE
                                            context.getString(
                                                R.string.rent_for,
                                                context.resources.pluralsTimeHour(extraTime.hours.toInt())
                                            )
                                        }
                                        // Used when more than a day is left and the hour remainder
                                        // is non-zero, so both parts are formatted into
                                        // rent_for_double.
                                        days != 0L && extraTime.hours != 0L && extraTime.minutes == 0L -> {
                                            timelineView?.visibility = View.VISIBLE
                                            context.getString(
                                                R.string.rent_for_double,
                                                context.resources.pluralsTimeDays(days.toInt()),
                                                context.resources.pluralsTimeHour(extraTime.hours.toInt())
                                            )
                                        }
                                        days != 0L && extraTime.hours == 0L && extraTime.minutes == 0L -> {
                                            timelineView?.visibility = View.VISIBLE
                                            context.getString(
                                                R.string.rent_for,
                                                context.resources.pluralsTimeDays(days.toInt())
                                            )
                                        }
                                        else -> context.getString(R.string.rent_for, null)
                                    }
                                }
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }
                    else -> {
                        // Series branch; the timeline's own labels take priority over the season
                        // list.
                        visibility = View.VISIBLE
                        val timeline = filmDetail.timeline
                        val seasons = filmDetail.list
                        var seasonLabel: String? = timeline?.seasonLabel
                        var seriesLabel: String? = null
                        // The let returns Unit, so timelineLabels is non-null exactly when the
                        // timeline has a seriesLabel, and it is only used as that flag.
                        val timelineLabels = timeline?.seriesLabel?.let { seriesLabel = it }
                        // Without labels from the timeline the first season and its first series are used
                        if (timelineLabels == null && seasons != null) {
                            seasons.firstOrNull()?.let { season ->
                                val firstSeries = season.series.firstOrNull()
                                // A season without a label falls back to its season number as
                                // text.
                                seasonLabel = season.label ?: season.seasonNumber.toString()
                                // Without a series label the series number is used, or 1 when the
                                // first season has no series at all.
                                seriesLabel = firstSeries?.label ?: "${firstSeries?.series ?: 1}серия"
                            }
                        }
                        // Each label is first cut to maxTextLength characters; truncateText adds
                        // "..." on top, so a cut label is three characters longer.
                        val firstS = seasonLabel?.truncateText(maxTextLength)
                        var secondS = seriesLabel?.truncateText(maxTextLength)
                        val separator = when {
                            firstS == null -> null
                            // A short season label (10 characters or fewer) keeps both labels on
                            // one line by cutting the series label to the remaining space; with a
                            // season label of 8 characters the series label is cut to 24.
                            firstS.length <= shortLabelLimit -> {
                                secondS = secondS?.truncateText(maxTextLength - firstS.length)
                                ", "
                            }
                            ((firstS + secondS).length > maxTextLength) -> "\n"
                            else -> ", "
                        }
                        // A missing label is left out; the separator stands only between two labels.
                        this.text = listOfNotNull(firstS, secondS).joinToString(separator.orEmpty())
                    }
                }
            }
            tvDescription.text = filmDetail.text
            // Nothing changes on btnRate when myRating is null, so a recycled view keeps the
            // previous text and padding.
            filmDetail.myRating?.run {
                if(amount > 0) {
                    // A positive amount is shown as the user's own rating through off_rate; the
                    // left padding differs between the two texts.
                    btnRate.text = context.getString(R.string.off_rate, amount.toFloat())
                    btnRate.setPadding(30f.dp, 0, 13f.dp, 0)
                }else {
                    btnRate.text = context.getString(R.string.rate)
                    btnRate.setPadding(38f.dp, 0, 13f.dp, 0)
                }
            }
            // Cleared first because holders are recycled; without it scheel images from earlier
            // binds would pile up.
            llScheel.removeAllViews()
            // The new-series image, if any, comes before the regular scheel images.
            filmDetail.newSeriesScheel?.image?.let {
                addScheelImage(it, llScheel)
            }
            filmDetail.scheel.forEach { detail ->
                detail.image?.let {
                    addScheelImage(it, llScheel)
                }
            }
            // A null favorite counts as not favourite.
            btnAddToFavorite.isChecked = filmDetail.favorite == true

            // The poster is preferred; img is used only when poster is null.
            ivBackground.loadImage(filmDetail.poster ?: filmDetail.img, null, null)
            // A series with a null or empty season list is treated like a film for the play button
            // and hides the seasons button.
            val isSeries = !filmDetail.isFilm && filmDetail.list?.isNotEmpty() == true
            btnSeasonsAndSeries.visibleIf(isSeries)

            btnSeasonsAndSeries.applyFocusEffect()
            btnAddToFavorite.applyFocusEffect()
            btnRate.applyFocusEffect()
            btnViewing.applyFocusEffect()

            btnRate.setOnClickListener {
                rateClick(it)
            }

            llDesc.setOnClickListener {
                descClick(it)
            }

            // Focusing the container fires seasonsSeriesClick with the root
            // view, not the focused view.
            container.setOnFocusChangeListener { v, hasFocus ->
                if(hasFocus) {
                    seasonsSeriesClick.invoke(v.rootView)
                }
            }

            tvWatchTrailer.setOnFocusChangeListener { view, hasFocus ->
                if(hasFocus) {
                    // A new DescriptionFocusListener is built for each focus event, with the
                    // header view and this presenter.
                    DescriptionFocusListener(this, this@SeriesHeaderPresenter).onFocusChange(view, hasFocus)
                }
            }

            // For a series the play button opens season and series selection instead of starting
            // playback.
            btnViewing.setOnClickListener {
                if (isSeries) {
                    seasonsSeriesClick(it)
                } else {
                    playClick()
                }
            }
            // Buy and rent each get a fresh listener built with the header view on every click.
            btnBuy.setOnClickListener {
                BuyClickListener(this).onClick(it)
            }
            btnRent.setOnClickListener {
                RentClickListener(this).onClick(it)
            }
            // Films always hide the seasons button and use the film description label, whatever
            // isSeries was above.
            if (filmDetail.isFilm) {
                btnSeasonsAndSeries.visibility = View.GONE
                labelSerialDescription.text = resources.getString(R.string.film_description)
                btnBuy.text = resources.getString(
                    R.string.buy_for,
                    (DecimalFormat("0.##").format(filmDetail.purchasePrice.toFloat() / 100))
                )
                // Button set by rights: owned (no end date) shows only play, rented shows play and
                // buy, unavailable shows buy and rent.
                if (filmDetail.isAvailable) {
                    if (filmDetail.availableTo == null) {
                        btnViewing.visibility = View.VISIBLE
                        btnBuy.visibility = View.GONE
                        btnRent.visibility = View.GONE
                    } else {
                        btnViewing.visibility = View.VISIBLE
                        btnBuy.visibility = View.VISIBLE
                        btnRent.visibility = View.GONE
                    }
                } else {
                    btnViewing.visibility = View.GONE
                    btnBuy.visibility = View.VISIBLE
                    btnRent.visibility = View.VISIBLE
                }
            }

            btnSeasonsAndSeries.setOnClickListener {
                seasonsSeriesClick(it)
            }
            btnAddToFavorite.setOnClickListener {
                favoriteClick()
            }
        }
    }

    /**
     * Cuts the string to maxLength characters and appends "..."; "abcdef" with maxLength 3 gives
     * "abc...", and a string no longer than maxLength is returned unchanged.
     */
    private fun String.truncateText(maxLength: Int) =
        if (length > maxLength) slice(0 until maxLength) + "..." else this

    /**
     * Adds one 70 by 51 dp image with a 15 dp end margin to the row; Glide loads it asynchronously
     * into a view created here.
     */
    private fun addScheelImage(
        src: String,
        container: LinearLayout
    ) {
        container.run {
            val imageView = ImageView(context)
            // The application context ties the request to the app's lifetime rather than to the
            // screen.
            Glide.with(context.applicationContext).load(src).into(imageView)
            val lp = LinearLayout.LayoutParams(70f.dp, 51f.dp)
            lp.marginEnd = 15f.dp
            addView(imageView, lp)
        }
    }

    /**
     * Undoes the visible parts of a bind so a recycled holder shows no stale images or text.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        with(viewHolder.view) {
            // Clearing the Glide request stops a pending background load from landing in the view
            // after it is reused.
            Glide.with(context.applicationContext).clear(ivBackground)
            llScheel.removeAllViews()
            ivBackground.setImageDrawable(null)
            tvTitle.text = null
            tvSubtitle.text = null
            tvKpRating.text = null
            tvImdbRating.text = null
            tvTvRating.text = null
        }
    }

    /**
     * Item bound by this presenter; onBindViewHolder casts the item to this type.
     */
    data class Data(
        var trailer: String?,
        var detail: FilmDetail
    )

    /**
     * A season label of this length or shorter keeps both timeline labels on one line.
     */
    private val shortLabelLimit = 10
    /**
     * Upper length for each timeline label, and for the pair together when they share one line.
     */
    private val maxTextLength = 32
}
