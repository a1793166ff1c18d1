/*
 * Frame that inflates its progress-and-play layout into itself and, once inflated from XML, wraps
 * the progress bar and play icon in a DetailBinding. binding stays unset until onFinishInflate
 * finds both views. If a view is missing, onFinishInflate throws instead, naming the first absent
 * ID.
 */
package innova.filmsclub.android.tv.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.widget.ContentLoadingProgressBar

import app.tv.binding.DetailBinding
import app.tv.binding.ProgressHolder

import innova.filmsclub.android.tv.R

class PlayProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    lateinit var binding: DetailBinding

    init {
        inflate(context, R.layout.view_play_progress, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var missingId = R.id.includeProgress
        val includeProgress = findViewById<View>(R.id.includeProgress)
        if (includeProgress != null) {
            // The included view must be a ContentLoadingProgressBar, or this cast throws.
            val progressHolder = ProgressHolder(includeProgress as ContentLoadingProgressBar)
            val ivPlay = findViewById<ImageView>(R.id.ivPlay)
            if (ivPlay != null) {
                binding = DetailBinding(
                    this,
                    progressHolder,
                    ivPlay,
                )
                return
            }
            // Reached only when ivPlay is missing, so the error names it instead of
            // includeProgress.
            missingId = R.id.ivPlay
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
