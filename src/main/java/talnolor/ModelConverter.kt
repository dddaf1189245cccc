package talnolor

import de.talnolor.model.TariffData
import de.talnolor.model.TariffFareSet
import de.talnolor.model.TariffFare
import de.talnolor.model.TariffInfoBox
import de.talnolor.model.TariffInfoBoxGroup
import de.talnolor.model.TariffPrice
import de.talnolor.model.TariffTicket
import de.talnolor.model.TariffVariant
import de.talnolor.model.SectionSelector
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * conRefs mark fare sets, fares and tickets as full by index; a full parent makes all of its
 * children full.
 */
@OptIn(ExperimentalEncodingApi::class)
internal fun TariffResult.toJourney(
    conRefs: List<TariffRef>?,
    legId: String? = null,
    commonBlock: CommonBlock? = null
): TariffData {
    // For example, with refs [FS fareSetX=1, F fareSetX=0 fareX=2], every fare in set 1 is full,
    // but in set 0 only fare 2 is.
    val fareSets = getFareSetL().mapIndexed { index, hciTariffFareSet ->
        val fullFareSet =
            conRefs?.any { it.type == TariffRefType.FS && it.fareSetX == index } == true

        // Stays null when conRefs is null, so nothing below set level becomes full.
        val relatedConRefs = conRefs?.filterTo(ArrayList()) {
            it.fareSetX == index
        }

        // F refs count only when their fareSetX also matches this set, because relatedConRefs is
        // already filtered.
        val fares = hciTariffFareSet.getFares().mapIndexed { index2, hciTariffFare ->
            val fullFare =
                if (fullFareSet) true
                else relatedConRefs?.any { it.type == TariffRefType.F && it.fareX == index2 } == true

            val reductions = hciTariffFare.getTrfRest()?.getReductions()?.map { it.toString() } ?: emptyList()
            val travellers = hciTariffFare.getTrfRest()?.getTravellers()?.map { it.toString() } ?: emptyList()
            val usages = hciTariffFare.getTrfRest()?.getUsages()?.map { it.toString() } ?: emptyList()
            val comforts = hciTariffFare.getTrfRest()?.getComforts()?.map { it.toString() } ?: emptyList()

            // Empty when the fare has no restriction object; otherwise all four keys are present,
            // even with empty lists.
            val tfrRest = HashMap<String, Any?>().apply {
                if (hciTariffFare.getTrfRest() != null) {
                    put("REDUCTION", reductions)
                    put("TRAVELLER", travellers)
                    put("USAGE", usages)
                    put("COMFORT", comforts)
                }
            }

            // A ticket is full if its fare is full or a T ref in this set names its index.
            val tickets = hciTariffFare.getTickets().mapIndexed { index3, hciTariffTicket ->
                val isFullTicket =
                    if (fullFare) true
                    else relatedConRefs?.any { it.type == TariffRefType.T && it.ticketX == index3 } == true

                TariffTicket(
                    name = hciTariffTicket.getName(),
                    desc = hciTariffTicket.getDesc(),
                    price = hciTariffTicket.getPrice()?.toModelRef(),
                    extCont = hciTariffTicket.getExtCont()
                        ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                    dtl = hciTariffTicket.getDtl(),
                    null,
                    isFullTicket = isFullTicket,
                    emptyMap()
                )
            }.let { ticketList ->
                ticketList.ifEmpty {
                    // A fare without tickets gets one synthesized from the fare itself, so every
                    // fare has at least one ticket.
                    arrayListOf(
                        TariffTicket(
                            hciTariffFare.getName(),
                            hciTariffFare.getDesc(),
                            hciTariffFare.getPrice()?.toModelRef(),
                            hciTariffFare.getExtCont()
                                ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                            hciTariffFare.getDtl(),
                            hciTariffFare.getExtCont()?.getText(),
                            isFullTicket = fullFare,
                            tfrRest
                        )
                    )
                }
            }

            val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffFare.getMsgL())
            // icoX is null when there is no common block or no icon matches.
            TariffFare(
                msgL = mappedMessages,
                name = hciTariffFare.getName(),
                desc = hciTariffFare.getDesc(),
                dtl = hciTariffFare.getDtl(),
                icoX = commonBlock?.getMapLayerL()?.let { findIcon(it, hciTariffFare.getIcoX()) }?.getBrd(),
                price = hciTariffFare.getPrice()?.toModelRef(),
                extCont = hciTariffFare.getExtCont()
                    ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                infoExt = hciTariffFare.getInfoExt()
                    ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                tickets = tickets,
                tfrRest = tfrRest,
                isFromPrice = hciTariffFare.isFromPrice(),
                sFrSecId = SectionSelector(hciTariffFare.getFSecId(), 1),
                sToSecId = SectionSelector(hciTariffFare.getTSecId(), 1)
            )
        }

        val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffFareSet.getMsgL())
        TariffFareSet(
            msgL = mappedMessages,
            fareSetName = hciTariffFareSet.getDescription(),
            fareSetPrefix = hciTariffFareSet.getIconName(),
            fares = fares,
            icoX = commonBlock?.getMapLayerL()?.let { findIcon(it, hciTariffFareSet.getIcoX()) }?.getBrd(),
            iSelectSecId = SectionSelector(hciTariffFareSet.getStartSection(), 1),
            iSelectConId = SectionSelector(hciTariffFareSet.getConnections(), 1)
        )
    }

    // Info box groups are only mapped when a common block is available
    val tariffInfoBoxGroup = ArrayList<TariffInfoBoxGroup>()
    if (commonBlock != null) {
        // Without a common block this stays an empty list, never null.
        this.getTariffInfoBoxGroupL().mapTo(tariffInfoBoxGroup) { hciTariffInfoBoxGroup ->
            val tariffInfoBoxL = hciTariffInfoBoxGroup.getTariffInfoBoxL().mapTo(ArrayList()) { hciTariffInfoBox ->
                val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffInfoBox.getMsgL())
                // Fare set refs are positions in fareSets; an out-of-range ref throws
                // IndexOutOfBoundsException.
                TariffInfoBox(
                    msgL = mappedMessages,
                    fareSetL = hciTariffInfoBox.getFareSetRefL().map { fareSets[it.toInt()] },
                    title = hciTariffInfoBox.getTitle(),
                    extCont = hciTariffInfoBox.getExtCont()
                        ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                    subline = hciTariffInfoBox.getSubline(),
                    description = hciTariffInfoBox.getDescription(),
                    icoX = findIcon(commonBlock.getMapLayerL(), hciTariffInfoBox.getIcoX())?.getBrd(),
                    price = hciTariffInfoBox.getPrice()?.toModelRef(),
                    icoSFrSecId = SectionSelector(hciTariffInfoBox.getFSecId(), 1),
                    icoSToSecId = SectionSelector(hciTariffInfoBox.getTSecId(), 1)
                )
            }
            TariffInfoBoxGroup(
                msgL = ProductMapper.mapMessages(commonBlock, hciTariffInfoBoxGroup.getMsgL()),
                caption = hciTariffInfoBoxGroup.getCaption(),
                tariffInfoBoxL = tariffInfoBoxL
            )
        }
    }

    // Falls back to the raw key if it is not valid Base64
    val reconstructionKeyString =
        getTariffReconstructionKey()?.let {
            try {
                // decodeToString reads UTF-8 and replaces malformed bytes instead of throwing, so
                // only bad Base64 triggers the fallback.
                Base64.Default.decode(it).decodeToString()
            } catch (ex: IllegalArgumentException) {
                it
            }
        }

    // isFromPrice is true only when the last conRef is TIBG; null or empty conRefs give false.
    // trfCtxRecon is true only for RELOAD.
    return TariffData(
        status = ProductMapper.mapMessages(commonBlock, getVariantL()),
        requestPrice = getTotalPrice()?.toModelRef(),
        getAddData()?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        getBkgData()?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        getExtCont()?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        getExtContOverview()?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        getExtContSticky()?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        tariffInfoBoxGroup,
        fareSets,
        legId,
        variantL = getRmvSortKeys2().map { TariffVariant(text = it.getText(), trfCtx = it.getTrfCtx()) },
        trfRecon = reconstructionKeyString,
        statusCode = getStatusCode()?.let { ConResultMapper.toResultModel(it) },
        isFromPrice = conRefs?.lastOrNull()?.type == TariffRefType.TIBG,
        trfCtxRecon = if (getTrfCtxRecon() == TariffLoadType.RELOAD) true else false
    )
}

/**
 * Copies the price fields one-to-one; shared by ticket, fare, info box and total prices.
 */
internal fun HciTariffPrice.toModelRef() = TariffPrice(
    amount = getAmount(),
    upperBound = getUpperBound(),
    prefix = getPrefix(),
    suffix = getSuffix(),
    currency = getCurrency()
)
