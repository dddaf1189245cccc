package talnolor

class OptionsViewUpdater(
    private val provider: OptionsUiBuilder,
) : UnaryFunction<MapItem, MapItem> {
    override fun invoke(item: MapItem): MapItem {
        // The option is read from the store on every call, so each item gets the current value.
        val option = provider.optionStore.get()
        return item.copyWith(option)
    }
}
