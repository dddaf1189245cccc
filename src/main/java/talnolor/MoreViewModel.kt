/*
 * Exposes the state shown on a "more" screen: a login flag read from stored preferences, a name
 * and picture URL taken from the menu config, a name from a user profile fetched over the network,
 * and an avatar bitmap loaded from the stored user info. The avatar bitmap flow and the loading
 * flag work together: each time a new avatar URL arrives, the loading flag is set while that
 * bitmap is fetched.
 */
package talnolor

import android.app.Application
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.app.menu.MoreMenuManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class MoreViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created lazily, so the repository is first built when the profile flow first runs.
     */
    val apiClient = lazy { EntitlementRepository(application) }

    /*
     * loading Flag
     */
    val loading: MutableLiveData<Boolean>
    val loadingFlag: LiveData<Boolean>

    /*
     * Logged in Flag
     */
    val loggedIn: LiveData<Boolean>

    /*
     * Name
     */
    val nameFlow: LiveData<String?>

    /*
     * Avatar
     */
    val avatarFlow: LiveData<String?>

    /*
     * Name from the user profile
     */
    val userNameFlow: Flow<String?>

    /*
     * Avatar Bitmap
     */
    val avatarBitmapFlow: Flow<ImageBitmap?>

    init {
        /*
        loading Flag
         */
        loading = MutableLiveData(false)
        // Points to the same object as loading, but exposed only as read-only LiveData.
        loadingFlag = loading

        /*
        loggedIn Flag
         */
        loggedIn = suspendLiveData(EmptyCoroutineContext) {
            AuthPreferences.read(application, "de.talnolor.auth.IS_AUTH")
        }

        /*
        User info, its second part is the avatar URL
         */
        val userInfo: LiveData<Pair<*, String>?>? = suspendLiveData(EmptyCoroutineContext) {
            AuthPreferences.read(application, "de.talnolor.auth.USER_INFO")
        }
        // If suspendLiveData returns null, a LiveData holding null stands in, so avatarUrl still
        // emits null.
        val avatarUrl = (userInfo ?: MutableLiveData(null)).map {
            it?.second
        }

        /*
        Menu config livedata
         */
        val menuConfig = MoreMenuManager.config

        /*
        Name Flow
         */
        nameFlow = menuConfig.map {
            it?.name
        }

        /*
        Avatar Flow
         */
        avatarFlow = menuConfig.map { it?.getPictureUrl(application) }

        /*
         * Fetch user profile with EntitlementRepository, retrying until it succeeds
         */
        val userProfileFlow = flow<UserProfile?> {
            // Each failed attempt emits null and loops again, so collectors see null until a
            // success emits the profile and ends the flow.
            while (true) {
                val repository = apiClient.value
                val url = "${repository.baseUrl}/user-profile"
                val userProfileResult = repository.request {
                    repository.get(url, RequestMode.GET)
                }

                if (userProfileResult is EntitlementRepository.Response.Success) {
                    emit(userProfileResult.data)
                    return@flow
                }
                emit(null)
            }
        }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

        /*
          Name
         */
        userNameFlow = userProfileFlow.map {
            // Yields null both while no profile has loaded and when the profile has no IAM name.
            it?.getIAMProfile()?.name
        }

        /*
        Avatar Bitmap Flow
         */
        avatarBitmapFlow = avatarUrl.asFlow().map { profilePictureUrl ->
            loading.value = true
            profilePictureUrl?.let { url ->
                BitmapFetcher.fetchBitmap(url, BitmapCache.Policy.ENABLED, -1, -1).getOrNull()
            }.also {
                loading.value = false
            }?.let { bitmap ->
                bitmap.asImageBitmap()
            }
        }
    }
}
