/*
 * Models a purchased ticket, built by fromResponse from a TicketResponse or filled through
 * setters, and works out its status in getTicketState by comparing its validity, display-end,
 * purchase and return-trip dates with the service clock. The status is cached in mTicketState and
 * reused until its end date passes. The setters for expired, offlineMode, verificationRequired,
 * activation and the return-trip dates clear that cache; the other setters do not. Ticket actions
 * feed findActiveAction, findTransferAction and findDefaultAction, which getProductIdentifier
 * tries in that order. equals and hashCode cover the data fields and the three transient flags,
 * but not the security flags, return-trip dates, meta_id or backend_key.
 */
package talnolor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Ticket2 extends TicketBase
{
    private String purchase_id;
	private String meta_id; // will be derived from purchaseId and backendKey
	private String title;
	private String description;
	private boolean anonymous;  // used in backend request
	private String customer_code;    // used in backend request
	private String distribution_method;

    private Date validity_begin;
    private Date purchase_datetime;
    private Date validity_end;
    /**
     * When set and not negative, this replaces validity_end as the end used by
     * getEffectiveValidEndMillis.
     */
    private Date display_valid_end;
    /**
     * When set and not negative, this is the end getEffectiveDisplayEndMillis returns instead of
     * the effective valid end.
     */
    private Date display_ticket_template_end;
    private Date return_trip_validity_begin;
    private Date return_trip_validity_end;

	private String valid_datetime_string;

    /**
     * Gson fills this list from the next_actions key; it can stay null until getTicketActions
     * swaps in an empty list.
     */
    @SerializedName("next_actions")
    private List<Connection2> ticketActions;

    private BigDecimal price;
    private BigDecimal vat;
    private String currency;

	private String device_identifier;

	private ReturnTripHolder activation;
    /**
     * Holds the last status from getTicketState; setting it to null makes the next call recompute
     * it.
     */
    private TicketState mTicketState;
	/**
	 * transient keeps these runtime flags out of Gson serialization; each one is an input to
	 * getTicketState.
	 */
	public transient boolean expired = false;
	public transient boolean offlineMode = false;
	public transient boolean verificationRequired = false;
	private boolean ticket_security_enabled = false;
	private boolean ticket_security_fallback = false;

    private String backend_key;

	public Ticket2()
	{
	}

	public final void setReturnTripValidityBegin(final Date return_trip_validity_begin)
	{
		this.return_trip_validity_begin = return_trip_validity_begin;
		// Clearing the cached status makes the next getTicketState use the new date.
		mTicketState = null;
	}

	public final void setReturnTripValidityEnd(final Date return_trip_validity_end)
	{
		this.return_trip_validity_end = return_trip_validity_end;
		mTicketState = null;
	}

	public final void setExpired(final boolean expired)
	{
		this.expired = expired;
		mTicketState = null;
	}

	public final void setTicketActions(final List<Connection2> ticketAction)
	{
		ticketActions = ticketAction;
	}

	public final List<Connection2> getTicketActions()
	{
		// A null list becomes an empty ArrayList stored on the ticket, so the find methods, equals
		// and hashCode never iterate null. Callers get the live list, not a copy.
		if (ticketActions == null) {
			ticketActions = new ArrayList<>();
		}
		return ticketActions;
	}

	/**
	 * Only the purchase id, the customer code and the anonymous flag go into the request.
	 */
	public final PurchaseRequest toPurchaseRequest()
	{
		final PurchaseRequest purchaseRequest = new PurchaseRequest();
		purchaseRequest.setPurchaseId(purchase_id);
		purchaseRequest.setCustomerCode(customer_code);
		purchaseRequest.anonymous = anonymous;
		return purchaseRequest;
	}

	/**
	 * Builds a ticket from a response, converting each date with DateConversion.toDate against
	 * baseTime. response.getTicketActions() is streamed directly, so it must not be null. meta_id,
	 * backend_key and the transient flags keep their defaults.
	 */
	public static Ticket2 fromResponse(final TicketResponse response, final Instant baseTime)
	{
		final Ticket2 ticket = new Ticket2();

		ticket.purchase_id = response.getPurchaseId();
		ticket.title = response.getTitle();
		ticket.description = response.getDescription();
		ticket.anonymous = response.isAnonymous();
		ticket.customer_code = response.getCustomerCode();

		ticket.validity_begin = DateConversion.toDate(response.getValidityBegin(), baseTime);
		ticket.validity_end = DateConversion.toDate(response.getValidityEnd(), baseTime);
		ticket.display_valid_end = DateConversion.toDate(response.getDisplayValidEnd(), baseTime);
		ticket.display_ticket_template_end = DateConversion.toDate(response.getDisplayTicketTemplateEnd(), baseTime);
		ticket.valid_datetime_string = response.getValidDateTime();
		ticket.purchase_datetime = DateConversion.toDate(response.getPurchaseDateTime(), baseTime);
		ticket.distribution_method = response.getDistributionMethod();

		// A DtoToModelMapper maps each action object into a new list, keeping the same order.
		ticket.ticketActions = response.getTicketActions().stream().map(new DtoToModelMapper()).collect(Collectors.toList());

		ticket.price = response.getPrice();
		ticket.vat = response.getVat(); ;
		ticket.currency = response.getCurrency();

        ticket.device_identifier = response.getDeviceIdentifier();

		// Activation is built only when the response has one; otherwise it stays null and
		// isActivated returns false.
		ticket.activation = response.getActivation() == null ? null : ReturnTripHolder.create(response.getActivation(), baseTime);
		ticket.return_trip_validity_begin = DateConversion.toDate(response.getReturnTripValidityBegin(), baseTime);
		ticket.return_trip_validity_end = DateConversion.toDate(response.getReturnTripValidityEnd(), baseTime);

		ticket.ticket_security_enabled = response.isTicketSecurityEnabled();
		ticket.ticket_security_fallback = response.isTicketSecurityFallback();

		return ticket;
	}

	public final Date getReturnTripValidityBegin()
	{
		return return_trip_validity_begin;
	}

	public final Date getReturnTripValidityEnd()
	{
		return return_trip_validity_end;
	}

	public final void setTicketSecurityEnabled(final boolean enabled)
	{
		ticket_security_enabled = enabled;
	}

	public final void setTicketSecurityFallback(final boolean ticketSecurityFallback)
	{
		ticket_security_fallback = ticketSecurityFallback;
	}

	/**
	 * Picks the first match among offline, expired (flag set or effective end before now),
	 * verification required and displayable, then caches the result in mTicketState.
	 */
	public final TicketState getTicketState(final int timezoneOffset, final Context context)
	{
		final Clock clockInfo = ServiceLocator.getService(context).getClock();
		final Date now = new Date(clockInfo.currentTimeMillis());

		// The cached status is reused while it has no end date or now is not after that end; for
		// example, a status ending at 10:00 is reused at exactly 10:00 and rebuilt at
		// 10:00:00.001.
		if (mTicketState != null && (!mTicketState.hasEndDate() || !now.after(mTicketState.getEndDate()))) {
			return mTicketState;
		}

		TicketState error = null;

		// Offline mode takes precedence over every other flag and date.
		if (offlineMode) {
			error = new OfflineTicketStatus(now, null);
		} else if (expired || isExpiredAt(now.getTime())) {
			final long nowMillis = now.getTime();
			// A null validity_begin reads as 0, so the future case needs a real begin date. The
			// next case catches a purchase whose offset time is still ahead: purchase at t, offset
			// 300 s and now at t+120 s give a delay status ending at t+300 s. purchase_datetime is
			// read without a null check in both cases, so it must be set here.
			if (getValidityBeginMillis() > nowMillis) {
				// this ticket will be valid in the future
				error = new FutureTicketStatus(new Date(purchase_datetime.getTime()), new Date(getValidityBeginMillis()));
			} else if (getValidityBeginMillis() <= nowMillis && purchase_datetime.getTime() <= nowMillis && getPurchaseTimeWithOffset(timezoneOffset) > nowMillis) {
				// the offset period after the purchase has not passed yet
				error = new PurchaseDelayTicketStatus(new Date(purchase_datetime.getTime()), new Date(getPurchaseTimeWithOffset(timezoneOffset)));
			} else if (isActivated()) {
				// For an activated ticket, the return-trip dates decide between the return-trip
				// status and the used status.
				if (hasReturnTrip()) {
					// before is strict, so at exactly return_trip_validity_end the ticket is shown
					// as used.
					if (hasReturnTrip() && now.before(return_trip_validity_end)) {
						// return trip
						error = new ReturnTripTicketStatus(return_trip_validity_begin, return_trip_validity_end);
					} else {
						// used ticket
						error = new UsedTicketStatus(new Date(getDisplayValidEndMillis()), null);
					}
				} else {
					final long currentTime = now.getTime();
					// Between the validity end and the display valid end, the return trip can
					// still be activated: end 10:00, display end 12:00 and now 11:00 give the
					// pending status. An unset display end reads as -1, which makes that window
					// empty, so the checks fall through to single trip (strictly inside
					// begin..end) or used.
					if (!hasReturnTrip() && currentTime > getValidityEndMillis() && currentTime < getDisplayValidEndMillis()) {
						// ticket has expired, but it is still possible to activate the return trip part
						error = new ReturnTripActivationPendingStatus(new Date(getValidityEndMillis()), new Date(getDisplayValidEndMillis()));
					} else if (now.after(new Date(getValidityBeginMillis())) && now.before(new Date(getValidityEndMillis()))) {
						// single trip
						error = new ValidTicketStatus(new Date(getPurchaseTimeWithOffset(timezoneOffset)), new Date(getValidityEndMillis()));
					} else {
						// used ticket
						error = new UsedTicketStatus(new Date(getDisplayValidEndMillis()), null);
					}
				}
			} else {
				final long nowMillis2 = now.getTime();
				// A ticket that is not activated is valid when begin <= now <= effective end, with
				// both ends inclusive.
				if (getValidityBeginMillis() <= nowMillis2 && getEffectiveValidEndMillis() >= nowMillis2) {
					final Date beginDate;
					// The status starts at the later of begin and purchase plus offset; for
					// example, begin 09:00 and purchase+offset 09:05 give a start of 09:05.
					if ((getPurchaseTimeWithOffset(timezoneOffset) - getValidityBeginMillis()) > 0) {
						beginDate = new Date(getPurchaseTimeWithOffset(timezoneOffset));
					} else {
						beginDate = new Date(getValidityBeginMillis());
					}
					error = new ValidTicketStatus(beginDate, new Date(getEffectiveValidEndMillis()));
				} else if (isExpiredAt(now.getTime())) {
					error = new UsedTicketStatus(new Date(getEffectiveValidEndMillis()), null);
				} else {
					error = new ErrorTicketStatus(null, null);
				}
			}
		} else if (verificationRequired) {
			// This is checked only after offline and expiry, so those statuses take precedence
			// over verification.
			error = new DatedMessage(now, null);
		} else {
			// Device security needs both the current backend's support and this ticket's flag, the
			// same rule isDeviceMatching uses.
			final boolean isTicketSecurityEnabled = AppConfig.getCurrentBackend().isTicketSecurityAvailable() && ticket_security_enabled;
			error = new DisplayableTicketStatus(now, isTicketSecurityEnabled, device_identifier);
		}

		mTicketState = error;

		return mTicketState;
	}

	public final void setTitle(final String title)
	{
		this.title = title;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setValidDatetimeString(final String validDatetimeString)
	{
		this.valid_datetime_string = validDatetimeString;
	}

	public final Connection2 findDefaultAction()
	{
        // Returns the first non-null action flagged as default, in list order, or null if there is
        // none.
        for (Connection2 action : getTicketActions()) {
            if (action != null && action.isDefault()) {
                return action;
            }
        }
		return null;
	}

	public final void setValidityBegin(final long validityBegin)
	{
		validity_begin = new Date(validityBegin);
	}

	public final String getValidDatetimeString()
	{
		return valid_datetime_string;
	}

	public final void setValidityEnd(final long validityEnd)
	{
		this.validity_end = new Date(validityEnd);
	}

	public final long getValidityBeginMillis()
	{
		if (validity_begin == null) {
			return (new Date(0)).getTime();
		} else {
			return validity_begin.getTime();
		}
	}

	public final long getValidityEndMillis()
	{
		// An unset end reads as epoch 0, which makes isExpiredAt true for any later time unless a
		// display valid end overrides it.
		if (validity_end == null) {
			return (new Date(0)).getTime();
		} else {
			return validity_end.getTime();
		}
	}

	public final void setVat(final String vat)
	{
		// new BigDecimal parses the string, so a malformed string throws NumberFormatException;
		// null clears the value.
		this.vat = vat == null ? null : new BigDecimal(vat);
	}

	public final BigDecimal getVat()
	{
		return vat;
	}

	public final long getPurchaseTimeWithOffset(final int timezoneOffset)
	{
		// The offset is in seconds, so 3600 adds 3,600,000 ms. The product uses int arithmetic, so
		// offsets above 2,147,483 seconds overflow before the add. purchase_datetime must be set.
		return purchase_datetime.getTime() + (timezoneOffset * 1000);
	}

	public final boolean isActivated()
	{
		return activation != null && activation.isActivated();
	}

	public final boolean hasDescription()
	{
		// TextUtils.isGraphic needs at least one printable character, so an empty or
		// whitespace-only description counts as absent.
		return description != null && TextUtils.isGraphic(description);
	}

	public final boolean hasDeviceIdentifier()
	{
		return device_identifier != null && TextUtils.isGraphic(device_identifier);
	}

	public final boolean isAnonymous()
	{
		return anonymous;
	}

	public final boolean isExpiredAt(final long timeMillis)
	{
		// The comparison is strict, so at exactly the effective end the ticket is not yet expired.
		return getEffectiveValidEndMillis() < timeMillis;
	}

	public final boolean isExternalEntitlement()
	{
		// The constant comes first, so a null distribution method gives false.
		return "external_entitlement".equals(distribution_method);
	}

	public final boolean hasReturnTrip()
	{
		// A return trip needs both dates; one alone counts as none.
		return return_trip_validity_begin != null && return_trip_validity_end != null;
	}

	public final boolean isDisplayExpired(final Context context)
	{
		final Clock clockInfo = ServiceLocator.getService(context).getClock();
		final long nowMillis = clockInfo.currentTimeMillis();

		// Uses the display end, which can outlast the effective valid end when a template end is
		// set.
		return getEffectiveDisplayEndMillis() < nowMillis;
	}

	public final boolean isDeviceMatching(final String deviceId)
	{
		// With security off for the backend or for the ticket, every device matches, even a null
		// id; otherwise only an exact match with device_identifier does.
		if (!(AppConfig.getCurrentBackend().isTicketSecurityAvailable() && ticket_security_enabled)) {
			return true;
		}
		return deviceId != null && deviceId.equals(device_identifier);
	}

	public final boolean isTicketSecurityEnabled()
	{
		return ticket_security_enabled;
	}

	public final boolean isTicketSecurityFallback()
	{
		return ticket_security_fallback;
	}

	public final void setActivation(final ReturnTripHolder activation)
	{
		this.activation = activation;
		mTicketState = null;
	}

	public final void setAnonymous(final boolean anonymous)
	{
		this.anonymous = anonymous;
	}

    public final void setBackendKey(final String backendKey)
    {
        this.backend_key = backendKey;
    }

    public final ReturnTripHolder getActivation()
	{
		return activation;
	}

	public final void setCurrency(final String currency)
	{
		this.currency = currency;
	}

	@Override
	public final boolean equals(final Object obj)
	{
		// Flags compared with Boolean.valueOf(...).equals, where the other side is autoboxed, give
		// the same result as ==.
		if (this == obj) {
			return true;
		} else if (!(obj instanceof Ticket2)) {
			return false;
		}

		final Ticket2 other = (Ticket2) obj;

		if (anonymous != other.anonymous) {
			return false;
		} else if (!Objects.equals(purchase_id, other.purchase_id)) {
			return false;
		} else if (!Objects.equals(title, other.title)) {
			return false;
		} else if (!Objects.equals(description, other.description)) {
			return false;
		} else if (!Objects.equals(customer_code, other.customer_code)) {
			return false;
		} else if (!Objects.equals(validity_begin, other.validity_begin)) {
			return false;
		} else if (!Objects.equals(validity_end, other.validity_end)) {
			return false;
		} else if (!Objects.equals(display_valid_end, other.display_valid_end)) {
			return false;
		} else if (!Objects.equals(display_ticket_template_end, other.display_ticket_template_end)) {
			return false;
		} else if (!Objects.equals(valid_datetime_string, other.valid_datetime_string)) {
			return false;
		} else if (!Objects.equals(purchase_datetime, other.purchase_datetime)) {
			return false;
		} else if (!Objects.equals(distribution_method, other.distribution_method)) {
			return false;
		} else if (!getTicketActions().equals(other.getTicketActions())) {
			return false;
		} else if (!Objects.equals(price, other.price)) {
			return false;
		} else if (!Objects.equals(vat, other.vat)) {
			return false;
		} else if (!Objects.equals(currency, other.currency)) {
			return false;
		} else if (!Objects.equals(device_identifier, other.device_identifier)) {
			return false;
		} else if (!Boolean.valueOf(offlineMode).equals(other.offlineMode)) {
			return false;
		} else if (!Boolean.valueOf(expired).equals(other.expired)) {
			return false;
		} else if (!Boolean.valueOf(verificationRequired).equals(other.verificationRequired)) {
			return false;
		} else {
			return Objects.equals(activation, other.activation);
		}
	}

	public final String getCurrency()
	{
		return currency;
	}

	public final void setCustomerCode(final String customerCode)
	{
		this.customer_code = customerCode;
	}

	public final String getCustomerCode()
	{
		return customer_code;
	}

	public final void setDescription(final String description)
	{
		this.description = description;
	}

	public final ProductIdentifier getProductIdentifier()
	{
		// Active beats transfer, which beats default. Each lookup runs twice, and the chosen
		// action's location must be non-null. Returns null when no action matches.
		if (findActiveAction() != null) {
			return findActiveAction().getLocation().getProductIdentifier();
		} else if (findTransferAction() != null) {
			return findTransferAction().getLocation().getProductIdentifier();
		} else if (findDefaultAction() != null) {
			return findDefaultAction().getLocation().getProductIdentifier();
		}
		return null;
	}

	@Override
	public final int hashCode()
	{
		int hashCode = 0;
		// Folds each field with a multiplier of 31 over the same fields equals compares, so equal
		// tickets get equal hashes.
		hashCode = 31 * hashCode + (purchase_id != null ? purchase_id.hashCode() : 0);
		hashCode = 31 * hashCode + (title != null ? title.hashCode() : 0);
		hashCode = 31 * hashCode + (description != null ? description.hashCode() : 0);
		hashCode = 31 * hashCode + (anonymous ? 1 : 0);
		hashCode = 31 * hashCode + (customer_code != null ? customer_code.hashCode() : 0);
		hashCode = 31 * hashCode + (validity_begin != null ? validity_begin.hashCode() : 0);
		hashCode = 31 * hashCode + (validity_end != null ? validity_end.hashCode() : 0);
		hashCode = 31 * hashCode + (display_valid_end != null ? display_valid_end.hashCode() : 0);
		hashCode = 31 * hashCode + (display_ticket_template_end != null ? display_ticket_template_end.hashCode() : 0);
		hashCode = 31 * hashCode + (valid_datetime_string != null ? valid_datetime_string.hashCode() : 0);
		hashCode = 31 * hashCode + (purchase_datetime != null ? purchase_datetime.hashCode() : 0);
		hashCode = 31 * hashCode + (distribution_method != null ? distribution_method.hashCode() : 0);
		// Uses getTicketActions, like equals, so a null list and an empty list compare equal and
		// hash the same.
		hashCode = 31 * hashCode + getTicketActions().hashCode();
		hashCode = 31 * hashCode + (price != null ? price.hashCode() : 0);
		hashCode = 31 * hashCode + (vat != null ? vat.hashCode() : 0);
		hashCode = 31 * hashCode + (currency != null ? currency.hashCode() : 0);
		hashCode = 31 * hashCode + (device_identifier != null ? device_identifier.hashCode() : 0);
		hashCode = 31 * hashCode + (activation != null ? activation.hashCode() : 0);
		hashCode = 31 * hashCode + (offlineMode ? 1 : 0);
		hashCode = 31 * hashCode + (expired ? 1 : 0);
		hashCode = 31 * hashCode + (verificationRequired ? 1 : 0);
		return hashCode;
	}

    public final String getDescription()
	{
		return description;
	}

	public final String getDeviceIdentifier()
	{
		return device_identifier;
	}

	public final void setDeviceIdentifier(final String deviceIdentifier)
	{
		this.device_identifier = deviceIdentifier;
	}

	public final long getDisplayTicketTemplateEndMillis()
	{
		// -1 stands for an unset date.
		return display_ticket_template_end != null ? display_ticket_template_end.getTime() : -1;
	}

	public final long getDisplayValidEndMillis()
	{
		return display_valid_end != null ? display_valid_end.getTime() : -1;
	}

	public final void setDisplayTicketTemplateEnd(final long displayEndMillis)
	{
		// A negative argument clears the date, matching the -1 the getter returns for an unset
		// date.
		if (displayEndMillis >= 0) {
			display_ticket_template_end = new Date(displayEndMillis);
		} else {
			display_ticket_template_end = null;
		}
	}

	public final String getDistributionMethod()
	{
		return distribution_method;
	}

	public final void setDisplayValidEnd(final long validEndMillis)
	{
		if (validEndMillis >= 0) {
			display_valid_end = new Date(validEndMillis);
		} else {
			display_valid_end = null;
		}
	}

	public final long getEffectiveDisplayEndMillis()
	{
		// Falls back when the template end is unset or before epoch; for example, both display
		// ends null and validity_end 10:00 give 10:00.
		if (display_ticket_template_end == null || display_ticket_template_end.getTime() < 0) {
			return getEffectiveValidEndMillis();
		} else {
			return getDisplayTicketTemplateEndMillis();
		}
	}

	public final void setDistributionMethod(final String distributionMethod)
	{
		this.distribution_method = distributionMethod;
	}

	public final long getEffectiveValidEndMillis()
	{
		// isExpiredAt and getTicketState use this end; for example, validity_end 10:00 with
		// display_valid_end 12:00 gives 12:00.
		if (display_valid_end == null || display_valid_end.getTime() < 0) {
			return getValidityEndMillis();
		} else {
			return display_valid_end.getTime();
		}
	}

	public final void setVerificationRequired(final boolean flag)
	{
		verificationRequired = flag;
		mTicketState = null;
	}

	public final Connection2 findTransferAction()
	{
        // Returns the first non-null transfer action in list order, or null if there is none.
        for (Connection2 action : getTicketActions()) {
            if (action != null && action.isTransfer()) {
                return action;
            }
        }
		return null;
	}

	public final void setOfflineMode(final boolean mode)
	{
		offlineMode = mode;
		mTicketState = null;
	}

	public final Date getActivationExpiry()
	{
		// activation must be non-null; returns the end of its period.
		return activation.getPeriod().getEnd();
	}

	public final void setMetaId(final String metaId) {
		this.meta_id = metaId;
	}

	public final String getMetaId() {
		// Built once as purchase_id + "_" + backend_key and then kept. A null part appears as
		// "null", and later changes to either field don't rebuild it unless setMetaId sets null.
		if (meta_id == null) {
			meta_id = purchase_id + "_" + backend_key;
		}
		return meta_id;
	}

	public final void setPrice(final String price)
	{
		this.price = price == null ? null : new BigDecimal(price);
	}

	public final BigDecimal getPrice()
	{
		return price;
	}

	public final void setPurchaseDatetime(final long purchaseDateTime)
	{
		purchase_datetime = new Date(purchaseDateTime);
	}

	public final long getPurchaseDatetimeMillis()
	{
		return purchase_datetime.getTime();
	}

	public final void setPurchaseId(final String purchaseId)
	{
		this.purchase_id = purchaseId;
	}

	public final String getPurchaseId()
	{
		return purchase_id;
	}

	public final Connection2 findActiveAction()
	{
        // Returns the first non-null active action in list order, or null if there is none.
        for (Connection2 action : getTicketActions()) {
            if (action != null && action.isActive()) {
                return action;
            }
        }
		return null;
	}
}
