/*
 * ViewModel exposing the registry's getAll flow as LiveData, collected while that LiveData has
 * active observers.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class InvocationsViewModel(invocationRepository: ProfileRegistry) : ViewModel() {

    init {
        MutableLiveData<List<JournalEntry>>()
    }

    val invocations = invocationRepository.getAll().asLiveData()
}
