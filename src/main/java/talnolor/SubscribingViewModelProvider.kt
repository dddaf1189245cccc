/*
 * Returns a view model from a fragment-scoped SubscribingViewModel, which is built with the
 * activity-scoped SubscriptionScope and asked for an instance under the key and factory that the
 * two providers supply.
 */
package talnolor

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

class SubscribingViewModelProvider constructor(private val fragment : ComposeFragmentBase, private val keyProvider : ScopeTagProvider, private val factoryProvider : FactoryLambda4) : () -> ViewModel {



      override fun invoke() : ViewModel {
            // This is lazy, so the activity-scoped value is resolved only when the factory
            // initializer runs.
            val subscriptionScope : Lazy<SubscriptionScope> = fragment.activityViewModels()
            val subscribingViewModel : SubscribingViewModel = fragment.viewModels<SubscribingViewModel>(factoryProducer = {
                  viewModelFactory { initializer { SubscribingViewModel(subscriptionScope.value) } }
            }).value
            // The view model is kept per key in a store that lives as long as its subscriptions
            return subscribingViewModel.getViewModel(ViewModel::class.java, keyProvider(), factoryProvider())
      }


}
