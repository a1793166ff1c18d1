package app.feedback.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import j.o.j.v0
import kotlinx.android.synthetic.main.item_review_grid.view.*

class FeedbackPresenter(val click: (id: Int) -> Unit): v0() {
  override fun d(parent: ViewGroup): v0.a {
    return v0.a(LayoutInflater.from(parent.context).inflate(R.layout.item_review_grid, parent, false))
  }

  override fun c(vh: v0.a, item: Any) {
    item as Feedback
    with(vh.a_5) {
      // Only the id is reported; the view model adds the current filter before navigating.
      setOnClickListener { click(item.id) }
      nameTv.text = item.username
      titleTv.text = item.title
      descriptuinTv.text = item.text
      // A null or empty image loads the placeholder drawable instead of a URL.
      k.d.a.c_2.d(context.applicationContext)
        .t(if(item.image.isNullOrEmpty()) vh.a_5.resources.getDrawable(R.drawable.ic_user_placeholder) else item.image)
        .H_2(k.d.a.q.f.G(k.d.a.m.k_2(
          k.d.a.m.u.c.i_2(),
          o.a.a.a.c_2(R.drawable.ic_user_placeholder)
        )))
        .N(avatarIv)

      // like is a boolean, so every feedback shows either the fine or the bad mark.
      ivMark.setImageDrawable(context.getDrawable(if(item.like) R.drawable.ic_mark_fine else R.drawable.ic_mark_bad))
    }
  }

  override fun e(viewHolder: v0.a) {
  }
}
