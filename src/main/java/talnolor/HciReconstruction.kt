/*
 * Serializable holder for a reconstruction request; missing fields fall back to an empty section
 * list, null strings and the OC behavior. Only the context is readable and only the date writable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstruction")
class HciReconstruction internal constructor(
    private var secDataL: List<HciReconstructionSection> = kotlin.collections.emptyList<HciReconstructionSection>(),
    private var conId: String? = null,
    private var ctx: String? = null,
    private var date: String? = null,
    private var rBhv: HciBehavior = HciBehavior.OC
) {
    fun getCtx() = ctx
    fun setDate(value: String?) { date = value }
}
