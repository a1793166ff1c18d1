/*
 * Combines the current values of two LiveData sources into one result. It sets result only when
 * both ready flags are true, and stays silent otherwise. Because it uses setValue, it must run on
 * the main thread.
 */
package app.films.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import kotlin.jvm.internal.Ref

class CombineUpdater<A, B, R>(
    private val firstSource: LiveData<A>,
    private val secondSource: LiveData<B>,
    private val firstReady: Ref.BooleanRef,
    private val secondReady: Ref.BooleanRef,
    private val result: MediatorLiveData<R>,
    private val combiner: (A?, B?) -> R
) : () -> Unit {

    override fun invoke() {
        val firstValue = firstSource.value
        val secondValue = secondSource.value
        if (firstReady.element && secondReady.element) {
            result.value = combiner(firstValue, secondValue)
        }
    }
}
