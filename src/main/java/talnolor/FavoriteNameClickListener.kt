/*
 * Handles the confirm button of a favorite's rename dialog. If any entry in the fragment's list
 * matches the typed name through FavoriteNamePredicate, an error dialog quoting that name is shown
 * and nothing changes. Otherwise the favorite gets the new name and the rename runs in the view
 * model's coroutine scope.
 */
package talnolor

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import de.tickeos.mobile.android.R
import kotlinx.coroutines.launch

class FavoriteNameClickListener(
    private val fragment: FavoriteListFragment,
    private val nameInput: EditText,
    private val favorite: Favorite,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        if (fragment
                .adapter
                .currentList
                .stream()
                .anyMatch(
                    FavoriteNamePredicate(nameInput),
                )
        ) {
            DialogUtils
                .createDialogWithMessage(
                    fragment.requireContext(),
                    fragment.getString(
                        R.string.eos_ms_fav_prod_name_exists,
                        nameInput.text.toString(),
                    ),
                )
                .setTitle(R.string.eos_ms_fav_prod_name_exists_title)
                .show()
            return
        }

        // The name is set on the same favorite object before the rename coroutine starts.
        val favorite = favorite.apply {
            setFavoriteName(favoriteName = nameInput.text.toString())
        }

        val viewModel = fragment.viewModel
        viewModel
            .viewModelScope
            .launch {
                // Because it runs in viewModelScope, the rename continues after the dialog closes
                // and is cancelled only when the view model is cleared.
                renameFavoriteCoroutine(viewModel, favorite)
            }
    }
}
