/*
 * Lets a plain Kotlin function act as an androidx Observer of any value. onChanged calls the
 * function. getFunctionDelegate exposes it so that equals and hashCode compare wrappers by the
 * function alone.
 */
package com.fenvinia.news.fragment.aipeople

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AiMainActivityFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Hands every emitted value straight to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Returns the very function given to the constructor, which is what equals compares across
     * wrappers.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two wrappers count as equal when they wrap the same function, so removing an observer with a
     * fresh wrapper still matches.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate())
    }

    /**
     * Hashes the wrapped function so that hash codes agree with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
