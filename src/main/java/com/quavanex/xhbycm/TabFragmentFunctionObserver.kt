/*
 * Adapts a one-argument function into an Observer<Any?> that forwards each value to it, and takes
 * both equals and hashCode from that function through getFunctionDelegate, so any two wrappers of
 * the same function instance are interchangeable.
 */
package com.quavanex.xhbycm

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 Observer，按被包装的函数判断相等。
 */
internal class TabFragmentFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Two wrappers count as equal when they wrap the same function. This lets removeObserver match
     * an observer built from the same lambda.
     */
    override fun equals(other: Any?): Boolean {
        // A FunctionAdapter that is not also an Observer never counts as equal, whatever function
        // it wraps.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hash is taken from the wrapped function, consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
