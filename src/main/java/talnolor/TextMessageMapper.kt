package talnolor

import de.talnolor.tariff.TariffList
import de.talnolor.utils.getTextMessagesForContainer

internal class TextMessageMapper(
    private val presenter: FareOverviewViewModel,
    private val first: String?,
    private val second: String
) : Function2<Boolean?, TariffList?, List<AbstractDelegate>> {

    /**
     * A null flag counts as false and picks second; a null first gives no messages when picked.
     */
    override fun invoke(useFirst: Boolean?, tariffList: TariffList?): List<AbstractDelegate> {
        return if (useFirst == true) {
            presenter.tariffRepository.getTextMessagesForContainer(tariffList, first)
        } else {
            presenter.tariffRepository.getTextMessagesForContainer(tariffList, second)
        }
    }
}
