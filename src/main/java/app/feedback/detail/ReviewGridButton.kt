/*
 * Filter button model whose pressed flag is changed in place when the selection changes.
 */
package app.feedback.detail

data class ReviewGridButton(val type: ReviewFilter, var pressed: Boolean = false)
