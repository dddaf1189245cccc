/*
 * Converts a tariff result into the TariffData model, turning each fare set, fare and ticket into
 * its model type and resolving icons, messages and external content through the shared common
 * block. The conRefs list decides which fare sets, fares and tickets are shown in the overview.
 * FS, F and T references mark a set, a fare or a single ticket, and a mark on a set or fare covers
 * everything under it. Info box groups are built after the fare sets because their boxes point
 * into the finished fareSets list by index. The leg id becomes a reconstruction key, and prices
 * are copied field by field by toModelRef.
 */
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

@OptIn(ExperimentalEncodingApi::class)
internal fun TariffResult.toJourney(
    conRefs: List<TariffRef>?,
    legId: String? = null,
    commonBlock: CommonBlock
): TariffData {
    // Example: conRefs holding one FS ref with fareSetX 1 makes set 1 full, so every fare and
    // ticket in it gets showInOverview true, while set 0 still depends on its own F and T refs.
    val fareSets = fareSetL.mapIndexed { index, hciTariffFareSet ->
        val fullFareSet =
            conRefs?.any { it.type == TariffRefType.FS && it.fareSetX == index } == true

        // Keeps only the refs for this set so the fare and ticket checks below ignore other sets;
        // null conRefs give null here, and the safe-call checks then yield false.
        val relatedConRefs = conRefs?.filterTo(ArrayList()) {
            it.fareSetX == index
        }

        // A fare is full when its whole set is, or when an F ref in this set names the fare's
        // index.
        val fares = hciTariffFareSet.fareL.mapIndexed { index2, hciTariffFare ->
            val fullFare =
                if (fullFareSet) true
                else relatedConRefs?.any { it.type == TariffRefType.F && it.fareX == index2 } == true

            val reductions = hciTariffFare.filterProps?.reductions?.map { it.toString() } ?: emptyList()
            val travellers = hciTariffFare.filterProps?.travellers?.map { it.toString() } ?: emptyList()
            val usages = hciTariffFare.filterProps?.usages?.map { it.toString() } ?: emptyList()
            val comforts = hciTariffFare.filterProps?.comforts?.map { it.toString() } ?: emptyList()

            // Filter keys are added only when filterProps exists; a list missing under present
            // filterProps still maps to an empty list, and the same map goes to the fare and to
            // any fallback ticket.
            val tfrRest = HashMap<String, List<String>>().apply {
                if (hciTariffFare.filterProps != null) {
                    put("REDUCTION", reductions)
                    put("TRAVELLER", travellers)
                    put("USAGE", usages)
                    put("COMFORT", comforts)
                }
            }

            // A ticket is full if its fare is full or a T ref in this set and fare names its index.
            val tickets = hciTariffFare.ticketL.mapIndexed { index3, hciTariffTicket ->
                val isFullTicket =
                    if (fullFare) true
                    else relatedConRefs?.any {
                        it.type == TariffRefType.T && it.fareX == index2 && it.ticketX == index3
                    } == true

                TariffTicket(
                    name = hciTariffTicket.name,
                    description = hciTariffTicket.desc,
                    price = hciTariffTicket.price?.toModelRef(),
                    externalContent = hciTariffTicket.extCont
                        ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                    details = hciTariffTicket.dtl,
                    buttonText = null,
                    showInOverview = isFullTicket,
                    filterProperties = emptyMap()
                )
            }.let { ticketList ->
                ticketList.ifEmpty {
                    // A fare without tickets gets one ticket built from the fare itself. It takes
                    // showInOverview from the fare, its external content text as button text and
                    // the fare's filter properties, unlike real tickets, which get an empty map.
                    arrayListOf(
                        TariffTicket(
                            name = hciTariffFare.name,
                            description = hciTariffFare.desc,
                            price = hciTariffFare.price?.toModelRef(),
                            externalContent = hciTariffFare.extCont
                                ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                            details = hciTariffFare.dtl,
                            buttonText = hciTariffFare.extCont?.text,
                            showInOverview = fullFare,
                            filterProperties = tfrRest
                        )
                    )
                }
            }

            // Message references of each fare are resolved through ProductMapper against the
            // common block, as is done for sets, info boxes, groups and the result itself.
            val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffFare.msgL)
            // Tickets are copied into a new ArrayList; an icon index past the end of the icon list
            // gives a null iconName instead of an exception.
            TariffFare(
                messages = mappedMessages,
                name = hciTariffFare.name,
                description = hciTariffFare.desc,
                details = hciTariffFare.dtl,
                iconName = hciTariffFare.icoX?.let { commonBlock.icoL.getOrNull(it) }?.res,
                price = hciTariffFare.price?.toModelRef(),
                externalContent = hciTariffFare.extCont
                    ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                infoExternalContent = hciTariffFare.infoExt
                    ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                tickets = ArrayList(tickets),
                filterProperties = tfrRest,
                isFromPrice = hciTariffFare.isFromPrice,
                startSection = SectionSelector(secId = hciTariffFare.fSecId),
                targetSection = SectionSelector(secId = hciTariffFare.tSecId)
            )
        }

        val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffFareSet.msgL)
        TariffFareSet(
            messages = mappedMessages,
            name = hciTariffFareSet.name,
            description = hciTariffFareSet.desc,
            fares = fares,
            iconName = hciTariffFareSet.icoX?.let { commonBlock.icoL.getOrNull(it) }?.res,
            startSection = SectionSelector(secId = hciTariffFareSet.fSecId),
            targetSection = SectionSelector(secId = hciTariffFareSet.tSecId)
        )
    }

    // Info box groups are only mapped when a common block is available
    val tariffInfoBoxGroup = ArrayList<TariffInfoBoxGroup>()
    if (commonBlock != null) {
        this.tariffInfoBoxGroupL.mapTo(tariffInfoBoxGroup) { hciTariffInfoBoxGroup ->
            val tariffInfoBoxL = hciTariffInfoBoxGroup.tariffInfoBoxL.mapTo(ArrayList()) { hciTariffInfoBox ->
                val mappedMessages = ProductMapper.mapMessages(commonBlock, hciTariffInfoBox.msgL)
                TariffInfoBox(
                    messages = mappedMessages,
                    fareSetList = hciTariffInfoBox.fareSetRefL.map { fareSets[it.toInt()] },
                    title = hciTariffInfoBox.title,
                    externalContent = hciTariffInfoBox.extCont
                        ?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
                    subline = hciTariffInfoBox.subline,
                    description = hciTariffInfoBox.desc,
                    icon = hciTariffInfoBox.icoX?.let { commonBlock.icoL.getOrNull(it) }?.res,
                    price = hciTariffInfoBox.price?.toModelRef(),
                    fromSection = SectionSelector(secId = hciTariffInfoBox.fSecId),
                    toSection = SectionSelector(secId = hciTariffInfoBox.tSecId)
                )
            }
            // Each group keeps its caption and resolved messages and holds its boxes in the order
            // given.
            TariffInfoBoxGroup(
                messages = ProductMapper.mapMessages(commonBlock, hciTariffInfoBoxGroup.msgL),
                caption = hciTariffInfoBoxGroup.caption,
                tariffInfoBoxList = tariffInfoBoxL
            )
        }
    }

    // Falls back to the raw key if it is not valid Base64
    val reconstructionKeyString =
        legId?.let {
            try {
                // On success the decoded bytes are read as UTF-8 text, so the key holds the
                // decoded string rather than the Base64 form.
                Base64.Default.decode(it).decodeToString()
            } catch (ex: IllegalArgumentException) {
                it
            }
        }

    // showTariffInfoBoxesInDetails is true only when the last conRef is TIBG; null or empty conRefs
    // give false. reloadTariffs is true only for RELOAD.
    return TariffData(
        messages = ProductMapper.mapMessages(commonBlock, msgL),
        totalPrice = totalPrice?.toModelRef(),
        externalContent = extCont?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        quickActionExternalContent = extContActionBar?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        connectionSummaryExternalContent = extContConSum?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        overviewExternalContent = extContOverview?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        stickyExternalContent = extContSticky?.let { ExternalContentMapper.toExternalContent(it, commonBlock) },
        infoBoxGroups = tariffInfoBoxGroup,
        fareSets = fareSets,
        tariffReconstructionKey = reconstructionKeyString,
        variantList = variantL.map { TariffVariant(text = it.text, tariffContext = it.trfCtx) },
        additionalData = addData,
        bookingResult = bkgData?.let { JourneyMappers.toResultModel(it) },
        showTariffInfoBoxesInDetails = conRefs?.lastOrNull()?.type == TariffRefType.TIBG,
        reloadTariffs = trfCtxRecon == "RELOAD"
    )
}

/**
 * Copies the five price fields one to one into the model price; used for fare, ticket, info box
 * and total prices.
 */
internal fun HCITariffPrice.toModelRef() = TariffPrice(
    amount = amount,
    upperBound = upperBound,
    prefix = prefix,
    suffix = suffix,
    currency = currency
)
