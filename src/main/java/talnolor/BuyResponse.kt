/*
 * Converts a purchase response DTO into the BuyResponse model and offers checks for which parts
 * have content. Factory.create runs each error list and the account fields through their
 * converters. It rebuilds the order's tickets as TicketData, with metadata resolved against a time
 * the caller supplies. It turns the payment DTO into Payment by way of JSON. Callers then use the
 * has* checks to decide what to handle, such as errors, a browser redirect or a payment app.
 */
package talnolor

import kotlinx.serialization.encodeToString
import java.time.Instant

data class BuyResponse(
    val productErrors: List<ValidationError>,
    val accountErrors: List<ValidationError>,
    val accountBlocks: List<InputForm>,
    val customerConsentErrors: List<ValidationError>,
    val paymentErrors: List<ValidationError>,
    val errors: List<ValidationError>,
    val order: Order?,
    val browserData: PaymentRedirect?,
    val paymentApp: PaymentApp?,
    val payment: Payment?,
    val credits: List<CreditItem>
) {
    fun hasAccountErrors() = accountErrors.isNotEmpty()
    /**
     * True only when a redirect exists and has a URL, so a redirect whose URL is null counts as
     * absent.
     */
    fun hasBrowserData() = browserData?.redirectUrl != null
    fun hasCredits() = credits.isNotEmpty()
    fun hasCustomerConsentErrors() = customerConsentErrors.isNotEmpty()
    fun hasErrors() = errors.isNotEmpty()
    fun hasPaymentErrors() = paymentErrors.isNotEmpty()
    fun hasPaymentApp() = paymentApp != null
    fun hasProductErrors() = productErrors.isNotEmpty()

    object Factory {
        fun create(dto: BuyResponseDto, now: Instant): BuyResponse {
            return BuyResponse(
                productErrors = dto.productErrors.map(ValidationError::fromDto),
                accountErrors = dto.accountErrors.map(ValidationError::fromDto),
                accountBlocks = dto.accountFields.map(InputForm::fromModel),
                customerConsentErrors = dto.customerConsentErrors.map(ValidationError::fromDto),
                paymentErrors = dto.paymentErrors.map(ValidationError::fromDto),
                errors = dto.errors.map(ValidationError::fromDto),
                order = dto.order?.let {
                    // A missing order in the DTO gives a null order; the tickets keep their map
                    // keys and only their values are converted.
                    Order(
                        number = it.number,
                        customerCode = it.customerCode,
                        tickets = it.tickets.mapValues { ticketEntry ->
                            val ticket = ticketEntry.value
                            TicketData().apply {
                                ticketId = ticket.ticketId
                                purchaseId = ticket.purchaseId
                                backendKey = ticket.backendKey
                                // The time comes from the caller rather than being read here, so
                                // every ticket in one response uses the same now.
                                cachedMeta = TicketMeta.fromResponse(ticket.meta, now)
                                template = ticket.template
                                aztecContent = ticket.aztecContent
                            }
                        }
                    )
                },
                browserData = dto.browser?.let(PaymentRedirect::from),
                paymentApp = dto.app?.let {
                    PaymentApp(
                        id = it.id,
                        packageName = it.packageName
                    )
                },
                payment = dto.payment
                    ?.let {
                        // The payment is encoded to JSON with kotlinx serialization and then
                        // parsed by JsonUtils as Payment; a null payment DTO skips both steps.
                        JSON.encodeToString(it)
                    }
                    ?.let {
                        JsonUtils.fromJson(
                            Payment::class.java,
                            it
                        )
                    },
                credits = CreditItem.fromCreditDtoList(dto.credits)
            )
        }
    }
}
