/*
 * ViewModel initializer that passes the owner fragment's contentLazy value as initial parameters;
 * the CreationExtras argument is ignored.
 */
package talnolor

import androidx.lifecycle.viewmodel.CreationExtras

class TrainSearchParamsModelInitializer(
    val owner: TrainSearchFragment
) : (CreationExtras) -> TrainSearchParamsModel {
    override fun invoke(initializer: CreationExtras): TrainSearchParamsModel {
        return TrainSearchParamsModel(
            initialParams = this.owner.contentLazy.value
        )
    }

}
