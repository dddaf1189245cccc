package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy

val defaultScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

/**
 * Uses the activity's store, so all fragments of one activity share a single DataLoaderViewModel.
 * requireActivity throws if the fragment is detached.
 */
fun Fragment.fragmentSharedViewModel(): DataLoader =
    ViewModelLazy(
        DataLoaderViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    ).value.cache

/**
 * Uses the activity's own store, so it shares the same DataLoaderViewModel as the fragment variant.
 */
fun ComponentActivity.activitySharedViewModel(): DataLoader =
    ViewModelLazy(
        DataLoaderViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    ).value.cache
