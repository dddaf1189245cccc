package talnolor

import de.talnolor.tariff.TariffList
import de.talnolor.utils.getTextMessagesForContainer

public class TextMessageMapper(
    private val presenter: FareOverviewViewModel,
    private val first: String,
    private val second: String
) : Function2<Boolean?, TariffList, String?> {

    /**
     * A null flag counts as false and picks second.
     */
    override fun invoke(useFirst: Boolean?, tariffList: TariffList): String? {
        return if (useFirst == true) {
            getTextMessagesForContainer(presenter.tariffRepository, tariffList, first)
        } else {
            getTextMessagesForContainer(presenter.tariffRepository, tariffList, second)
        }
    }
}
