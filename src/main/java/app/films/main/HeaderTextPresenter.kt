/*
 * Styles leanback row headers: each view holder built by the base presenter gets its header text
 * view set to a font resource, a dp text size and white text. The size is 21 dp unless the
 * constructor is given another.
 */
package app.films.main

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowHeaderView
import innova.filmsclub.android.tv.R

class HeaderTextPresenter(private val textSize: Float = SMALL_TEXT_SIZE) : RowHeaderPresenter() {

    private companion object {
        private const val SMALL_TEXT_SIZE = 21F
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent)
        val header = holder.view as ViewGroup
        header.findViewById<RowHeaderView>(R.id.row_header).run {
            // If the font resource cannot be found, the exception is swallowed and the view keeps
            // its current typeface.
            try {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            } catch (e: Resources.NotFoundException) {
            }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, this@HeaderTextPresenter.textSize)
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        return holder
    }
}
