/*
 * Review filters with their button labels; DEFAULT stands for no filter selected.
 */
package app.feedback.detail

enum class ReviewFilter(val label: String) {
  POSITIVE("Положительные"),
  NEGATIVE("Отрицательные"),
  DEFAULT("---")
}
