// Stand-in for androidx.datastore:datastore-rxjava3 / datastore-preferences-rxjava3 (not on Maven
// Central): the members the app calls, over the real preferences DataStore (datastore-preferences-core)
// kept in files/datastore/<name>.preferences_pb.
package androidx.datastore.preferences.rxjava3

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

class RxPreferenceDataStoreBuilder(context: Context, private val name: String) {
    private val context: Context = context.applicationContext ?: context

    fun build(): RxDataStore<Preferences> {
        // Uses Dispatchers.IO, not the library's default Schedulers.io(), and has no migration,
        // corruption-handler or scheduler setter.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) {
            File(context.filesDir, "datastore/$name.preferences_pb")
        }
        return RxDataStore.create(store, scope)
    }
}
