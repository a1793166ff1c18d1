/*
 * Callback with no arguments that reads the current values of three LiveData sources and passes
 * them to the combiner, writing the result into the target. The three shared Ref.BooleanRef flags
 * decide when it publishes, so whoever sets them controls when output starts.
 */
package app.films.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

class CombinedLiveDataUpdater<A, B, C, R>(
    private val firstSource: LiveData<A>,
    private val secondSource: LiveData<B>,
    private val thirdSource: LiveData<C>,
    private val firstState: Ref.BooleanRef,
    private val secondState: Ref.BooleanRef,
    private val thirdState: Ref.BooleanRef,
    private val target: MutableLiveData<R>,
    private val combiner: (A?, B?, C?) -> R?): () -> Unit {
    override fun invoke() {
        var localFirstSource = firstSource.value
        var localSecondSource = secondSource.value
        var localThirdSource = thirdSource.value
        // Only publish once all three states are set
        if (firstState.element && secondState.element && thirdState.element) {
            // Sources are read before the check, so the combiner can receive null for a source
            // with no value yet, and a null result is still assigned.
            target.value = combiner(localFirstSource, localSecondSource, localThirdSource)
        }
    }
}
