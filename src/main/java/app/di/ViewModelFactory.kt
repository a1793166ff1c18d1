package app.di

import androidx.lifecycle.ViewModel as g0
import androidx.lifecycle.ViewModelProvider.Factory as i0
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val viewModels: Map<Class<out g0>, @JvmSuppressWildcards Provider<g0>>) : i0 {

    override fun <T : g0> create(modelClass: Class<T>): T {
        // Exact class match first, then the first registered class assignable to the requested
        // one; anything else throws.
        val creator = viewModels[modelClass]
                ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }
                        ?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}
