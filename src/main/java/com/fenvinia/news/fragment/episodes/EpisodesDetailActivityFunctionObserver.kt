/*
 * Wraps a Kotlin function as a typed LiveData Observer. onChanged forwards each value.
 * getFunctionDelegate returns the function, so equals and hashCode treat every wrapper of one
 * function as the same observer.
 */
package com.fenvinia.news.fragment.episodes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class EpisodesDetailActivityFunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so two wrappers around the same lambda count as
        // one observer when removing or deduplicating.
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    /**
     * Returns the constructor's function itself, which both equals and hashCode rely on.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
