/*
 * Binds content cards for a Leanback row from two item types, FilmsAllV21Serializer and
 * ShortTorrent, reading each one's name, image and slug. The view is inflated once, with a focus
 * listener built from the view itself. Every bind installs a fresh SlugClickListener that holds
 * the view, the slug wrapped in a Ref.ObjectRef, and this presenter, whose openSerialFromProperty
 * is exposed as a plain JVM field. Unbind clears the text, cancels the Glide load and drops the
 * listener, so a recycled card shows nothing stale.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.data.realm.ViewUtils
import com.bumptech.glide.Glide
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.ShortTorrent
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties
import kotlinx.android.synthetic.main.item_general_new.view.*
import kotlin.jvm.internal.Ref
import app.analytics.events.FocusNameColorListener as onFocusNameColorListener

class ContentCardPresenter(
    @JvmField val openSerialFromProperty: OpenSerialProperties.OpenSerialFromProperty
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_new, parent, false).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                setOnFocusChangeListener(onFocusNameColorListener(this))
            }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val v = viewHolder.view
        val slug = when (item) {
            is FilmsAllV21Serializer -> {
                v.nameTv.text = item.name
                ViewUtils.loadImage(v.img, item.img, null, null)
                item.slug
            }
            is ShortTorrent -> {
                v.nameTv.text = item.name
                // Relative image paths are resolved against the backend host
                ViewUtils.loadImage(
                    v.img,
                    item.img?.let { if (!it.contains("http")) "https://cdn.example$it" else it },
                    null,
                    null
                )
                item.slug
            }
            else -> null
        }
        v.setOnClickListener(
            SlugClickListener(v, Ref.ObjectRef<String?>().apply { element = slug }, this)
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.apply {
            view.nameTv.text = null
            // Clearing through Glide stops a load still in flight from landing on this view after
            // it is reused for another item.
            Glide.with(view.context.applicationContext).clear(view.img)
            view.img.setImageDrawable(null)
            view.setOnClickListener(null)
        }
    }
}
