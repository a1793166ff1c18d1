/*
 * Builds view models from injected providers keyed by view model class.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key wins; otherwise the first key that is a subtype of the requested class,
        // else IllegalArgumentException.
        val creator = viewModels[modelClass]
                ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }
                        ?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        try {
            return creator.get() as T
        } catch (e: Exception) {
            // Provider failures surface wrapped in RuntimeException.
            throw RuntimeException(e)
        }

    }
}
