/*
 * Binds People items into Leanback cards for a film's cast. Each card shows the person's name and
 * a Glide-loaded photo with 7 dp rounded corners. Unbinding clears the name and cancels the
 * pending Glide request, so a recycled card never receives a stale photo.
 */
package app.filmdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import app.data.realm.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.People
import kotlinx.android.synthetic.main.item_sc_actors.view.*

class ActorsPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sc_actors, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        item as People
        val view = viewHolder.view
        view.tvName.text = item.name
        // Glide is tied to the application context, so the hosting screen's lifecycle does not
        // cancel this load; onUnbindViewHolder cancels it instead. The placeholder shows while the
        // photo loads, and fallback is used when the photo URL is null.
        Glide.with(view.context.applicationContext)
            .load(item.photo)
            .transform(RoundedCorners(7f.dpToPx()))
            .placeholder(R.drawable.img_actors_placeholder)
            .fallback(R.drawable.img_actors_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(view.ivImage)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.apply {
            tvName.text = null
            Glide.with(context.applicationContext).clear(ivImage)
            ivImage.setImageDrawable(null)
        }
    }
}
