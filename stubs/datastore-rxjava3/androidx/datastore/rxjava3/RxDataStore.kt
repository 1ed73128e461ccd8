// Stand-in for androidx.datastore:datastore-rxjava3 / datastore-preferences-rxjava3 (not on Maven
// Central): the members the app calls, over the real preferences DataStore (datastore-preferences-core)
// kept in files/datastore/<name>.preferences_pb.
package androidx.datastore.rxjava3

import androidx.datastore.core.DataStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.asSingle
import kotlinx.coroutines.rx3.await

/**
 * Unlike the library's RxDataStore, this is no Disposable: there is no dispose() or
 * shutdownComplete(), so its scope is never cancelled.
 */
class RxDataStore<T : Any> internal constructor(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope
) {
    /** The stored value, then each new one. */
    fun data(): Flowable<T> = delegate.data.asFlowable(scope.coroutineContext.minusKey(Job))

    /** Stores transform(current) now (whether or not the Single is subscribed); emits the new value. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> {
        val update = scope.async { delegate.updateData { transform.apply(it).await() } }
        return update.asSingle(scope.coroutineContext.minusKey(Job))
    }

    companion object {
        @JvmStatic
        fun <T : Any> create(delegate: DataStore<T>, scope: CoroutineScope): RxDataStore<T> = RxDataStore(delegate, scope)
    }
}
