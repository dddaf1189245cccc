package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import de.talnolor.app.dataflow.objectcache.KeyValueDatabase
import java.util.UUID

/**
 * cache is exposed as a plain Java field. It stores its objects in the key-value database under a
 * scope of its own, and runs the stores in this view model's scope.
 */
class DataLoaderViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val cache: DataLoader = DataLoader(
        viewModelScope,
        ScopedDaoHolder(UUID.randomUUID().toString(), KeyValueDatabase.getInstance(application).storage)
    )
}
