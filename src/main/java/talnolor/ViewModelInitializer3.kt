package talnolor

class ViewModelInitializer3(
    val owner: TrainSearchFragment
) : (InitializerExtras) -> TrainSearchParamsModel {
    /**
     * The params model is read from the owner's lazy content, so it is created on the first call.
     */
    override fun invoke(initializer: InitializerExtras): TrainSearchParamsModel {
        return TrainSearchParamsModel(
            paramsModel = this.owner.contentLazy.value
        )
    }

}
