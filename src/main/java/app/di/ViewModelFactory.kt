package app.di

import j.p.g0
import j.p.i0

class ViewModelFactory(private val viewModels: Map<Class<out g0>, @JvmSuppressWildcards n.a.a<g0>>) : i0 {

    override fun <T : g0> a(modelClass: Class<T>): T {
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
