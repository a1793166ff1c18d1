/*
 * Tells DiffUtil that two Feedback items are the same review when their ids match. It treats them
 * as unchanged only when the whole objects are equal.
 */
package app.filmdetail

import androidx.recyclerview.widget.DiffUtil
import innova.filmsclub.android.tv.network.backmodels.base.Feedback

object FeedbackDiffCallback : DiffUtil.ItemCallback<Feedback>() {
    override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
        return oldItem.id == newItem.id
    }
}
