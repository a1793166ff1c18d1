package app.subscription

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData that hands each value set to its observer once: a value seen by OnceObserver is not
 * delivered again, for example after a configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from setValue until OnceObserver has delivered the value.
     */
    @JvmField
    val valueSet = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(this, observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        valueSet.set(true)
        super.setValue(value)
    }
}
