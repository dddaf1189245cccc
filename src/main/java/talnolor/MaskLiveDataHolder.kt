package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.utils.livedata.multiMapLiveData

class MaskLiveDataHolder(
        val defaultMask: BitFlags,
        mask: MaskLiveData,
        val useCase: GroupResolver.GroupType
) {

    /**
     * The mask is combined with product filters only when the config enables them; otherwise with
     * a fixed empty filter set.
     */
    val maskLiveData = multiMapLiveData(mask, FlowUtils.toLiveData(if (MainConfig.instance.useProductFilters()) {
        ProductFilterFlow(AppContainer.get().filterModule.filters)
    } else {
        SingleValueFlow(EmptyFilters)
    }), FilterCombiner(1))
}
