/*
 * Presents similar films as cards, each with the film's name and a Glide-loaded image rounded by 7
 * dp. On bind, each card gets an OpenSlugClickListener built from the item, this presenter, the
 * view and the holder. The caller's action lambda is held as a public property of the presenter.
 */
package app.filmdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import app.data.realm.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import kotlinx.android.synthetic.main.item_sc_related.view.*

class RelatedFilmsPresenter(
    val action: (Context, String, View) -> Unit
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sc_related, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        item as FilmsAllV21Serializer
        val view = viewHolder.view
        view.tvName.text = item.name
        // The shape_review drawable shows while the image loads. DiskCacheStrategy.ALL keeps both
        // the downloaded data and the transformed result on disk.
        Glide.with(view.context.applicationContext)
            .load(item.img).transform(RoundedCorners(7f.dpToPx()))
            .placeholder(R.drawable.shape_review)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(view.ivImage)

        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // card always responds for the film it currently shows.
        view.setOnClickListener(
            OpenSlugClickListener(
                item,
                this,
                view,
                viewHolder
            )
        )
    }

    // Blanks the name and image so a recycled card does not show the previous film while the next
    // bind loads.
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.run {
            tvName.text = null
            ivImage.setImageDrawable(null)
        }
    }
}
