/*
 * Presents a Feedback review as a card. The card shows the author name, an avatar that is
 * center-cropped and then masked by the user placeholder drawable, the review text, and a fine or
 * bad mark. Clicks go to a FeedbackClickListener built from this presenter and the item; the
 * presenter's click lambda takes an Int.
 */
package app.filmdetail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import jp.wasabeef.glide.transformations.MaskTransformation
import kotlinx.android.synthetic.main.item_review.view.*

class ReviewPresenter(
    val click: (Int) -> Unit
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_review, parent, false)
        )
    }

    // Glide's builder methods are marked as check-result, but the target returned by into is not
    // kept.
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        item as Feedback
        val view = viewHolder.view
        view.setOnClickListener(FeedbackClickListener(this, item))
        view.tvName.text = item.username
        // A null or empty image URL loads the placeholder drawable itself. That drawable then goes
        // through the same crop and mask, so every card's avatar has the same shape.
        Glide.with(view.context.applicationContext)
            .load(item.image.takeUnless { it.isNullOrEmpty() }
                ?: view.context.getDrawable(R.drawable.ic_user_placeholder))
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation<Bitmap>(
                        CenterCrop(),
                        MaskTransformation(R.drawable.ic_user_placeholder)
                    )
                )
            )
            .into(view.avatarIv)

        view.tvDescription.text = item.text
        // like is a nullable Boolean: only true gives the fine mark, while false and null both
        // give the bad mark.
        view.ivMark.setImageDrawable(
            view.context.getDrawable(
                if (item.like == true) {
                    R.drawable.ic_mark_fine
                } else {
                    R.drawable.ic_mark_bad
                }
            )
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
