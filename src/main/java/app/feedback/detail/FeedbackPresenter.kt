/*
 * Binds each Feedback item to the item_review_grid card: onCreateViewHolder inflates the card and
 * onBindViewHolder fills the name, title, text and avatar and picks a like or dislike mark.
 * Clicking a card passes the feedback id to the click callback from the constructor.
 */
package app.feedback.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import androidx.leanback.widget.Presenter as v0
import kotlinx.android.synthetic.main.item_review_grid.view.*

class FeedbackPresenter(val click: (id: Int) -> Unit): v0() {
  override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder {
    return v0.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_review_grid, parent, false))
  }

  override fun onBindViewHolder(vh: v0.ViewHolder, item: Any) {
    item as Feedback
    with(vh.view) {
      setOnClickListener { click(item.id) }
      nameTv.text = item.username
      titleTv.text = item.title
      descriptuinTv.text = item.text
      // A null or empty image URL loads the placeholder drawable instead, and either image is
      // center-cropped and masked to the placeholder's shape.
      com.bumptech.glide.Glide.with(context.applicationContext)
        .load(if(item.image.isNullOrEmpty()) vh.view.resources.getDrawable(R.drawable.ic_user_placeholder) else item.image)
        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.MultiTransformation(
          com.bumptech.glide.load.resource.bitmap.CenterCrop(),
          jp.wasabeef.glide.transformations.MaskTransformation(R.drawable.ic_user_placeholder)
        )))
        .into(avatarIv)

      ivMark.setImageDrawable(context.getDrawable(if(item.like) R.drawable.ic_mark_fine else R.drawable.ic_mark_bad))
    }
  }

  override fun onUnbindViewHolder(viewHolder: v0.ViewHolder) {
  }
}
