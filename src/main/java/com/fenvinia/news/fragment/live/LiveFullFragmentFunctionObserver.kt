/*
 * Wraps a one-argument Kotlin function as a LiveData Observer of any value, so a lambda can be
 * passed where an Observer is needed. Each onChanged call hands the new value straight to the
 * function.
 */
package com.fenvinia.news.fragment.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to LiveData's Observer; equality and hash follow the wrapped function
internal class LiveFullFragmentFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two adapters wrapping the same function compare equal, so removeObserver can find an
        // observer even when it was wrapped again.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * FunctionAdapter is the Kotlin runtime's interface for converted lambdas; the function
     * returned here is what equals and hashCode compare.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * The hash is taken from the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
