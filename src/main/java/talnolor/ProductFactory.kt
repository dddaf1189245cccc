package talnolor

import de.talnolor.model.BitFlags
import de.talnolor.model.Operator
import de.talnolor.model.Product

/**
 * Builds the app's product model from an HCI product of the common block; its icon, operator and
 * message indices point into the lists of [CommonBlock].
 */
object ProductFactory {

    fun build(product: HCIProduct, common: CommonBlock): Product {
        val context = product.prodCtx
        val icon = product.icoX?.let { common.icoL.getOrNull(it) }?.let { IconMapper.map(it, null, common) }
        val operator = product.oprX?.let { common.opL.getOrNull(it) }?.let { Operator(name = it.getName()) }
        return Product(
            name = product.name ?: "",
            id = product.pid,
            icon = icon ?: de.talnolor.model.Icon(),
            lineId = context?.lineId,
            lineNumber = context?.line,
            // The journey number of the context wins over the product's own number.
            journeyNumber = context?.num ?: product.number,
            category = context?.catOut,
            categoryLong = context?.catOutL,
            productClass = BitFlags(product.cls),
            operator = operator,
            messages = ProductMapper.mapMessages(common, product.msgL),
            himMessageIds = product.himIdL,
        )
    }
}
