// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runInterruptible
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import rxhttp.wrapper.utils.javaTypeOf

/** A request as a suspending call. */
interface Await<T> {
    suspend fun await(): T
}

/** The request, parsed by parser, as a suspending call (on the io dispatcher). */
fun <T> BaseRxHttp.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = runInterruptible(Dispatchers.IO) {
        execute(newCall(), parser)
    }
}

/** Starts the call in scope. */
fun <T> Await<T>.async(scope: CoroutineScope): Deferred<T> = scope.async { await() }

/** The answer's JSON as T. */
inline fun <reified T> BaseRxHttp.toObservable(): ObservableCall<T> = toObservable(SmartParser<T>(javaTypeOf<T>()))
