/*
 * A kotlinx-serializable usage record that extends DynamicUsage, with every property optional and
 * defaulting to null except provider. Most properties override members of DynamicUsage;
 * modifiedAt, bookingId, customerUid, operations, stateTimestamp and stateDetailed are private and
 * are read only by equals, hashCode and toString here. Those three methods list all fifteen
 * constructor properties by hand, so a new property must be added to each of them.
 */
package talnolor

import de.talnolor.booking.service.NextbikeBookingStateProperties
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is given outright, so moving or renaming the Kotlin class leaves the serialized
 * type name unchanged.
 */
@Serializable
@SerialName("de.talnolor.spf.service.NextBikeDynamicUsageDto")
public class NextBikeDynamicUsageDto(
  override
  val content: Content? = null,

  override
  val graphics: GraphicsDto? = null,

  override
  val maasTutorialUrl: String? = null,

  override
  val createdAt: String? = null,

  private val modifiedAt: String? = null,

  override
  val orderId: String? = null,

  private val bookingId: String? = null,

  private val customerUid: String? = null,

  // Must be present in the serialized form; the no-argument constructor uses "nextbike".
  @Required
  override
  val provider: String? = "nextbike",

  private val operations: List<UsageOperationDto>? = null,

  private val stateTimestamp: String? = null,

  override
  val state: UsageState? = null,

  private val stateDetailed: UsageStateDetailed? = null,

  override
  val descriptor: UsageDescriptorDto<NextbikeBookingStateProperties>? = null,

  override
  val priceInformation: List<UsagePriceInformation>? = null,
) : DynamicUsage() {

  /**
   * Returns at the first property that differs, in declaration order. Kotlin's == treats two nulls
   * as equal, and list properties compare element by element. The is-check accepts only this
   * class, because it is not declared open.
   */
  public override
  fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is NextBikeDynamicUsageDto) {
      return false
    }
    if (this.content != other.content) {
      return false
    }
    if (this.graphics != other.graphics) {
      return false
    }
    if (this.maasTutorialUrl != other.maasTutorialUrl) {
      return false
    }
    if (this.createdAt != other.createdAt) {
      return false
    }
    if (this.modifiedAt != other.modifiedAt) {
      return false
    }
    if (this.orderId != other.orderId) {
      return false
    }
    if (this.bookingId != other.bookingId) {
      return false
    }
    if (this.customerUid != other.customerUid) {
      return false
    }
    if (this.provider != other.provider) {
      return false
    }
    if (this.operations != other.operations) {
      return false
    }
    if (this.stateTimestamp != other.stateTimestamp) {
      return false
    }
    if (this.state != other.state) {
      return false
    }
    if (this.stateDetailed != other.stateDetailed) {
      return false
    }
    if (this.descriptor != other.descriptor) {
      return false
    }
    if (this.priceInformation != other.priceInformation) {
      return false
    }
    return true
  }

  /**
   * Folds each property into a base-31 running sum in the same order as equals, with null adding 0
   * and Int overflow wrapping silently. For example, with only provider = "nextbike" set, the
   * earlier zeros leave result equal to "nextbike".hashCode(), and the six later properties
   * multiply it by 31 six times.
   */
  public override
  fun hashCode(): Int {
    var result = 0
    result = 31 * result + (this.content?.hashCode() ?: 0)
    result = 31 * result + (this.graphics?.hashCode() ?: 0)
    result = 31 * result + (this.maasTutorialUrl?.hashCode() ?: 0)
    result = 31 * result + (this.createdAt?.hashCode() ?: 0)
    result = 31 * result + (this.modifiedAt?.hashCode() ?: 0)
    result = 31 * result + (this.orderId?.hashCode() ?: 0)
    result = 31 * result + (this.bookingId?.hashCode() ?: 0)
    result = 31 * result + (this.customerUid?.hashCode() ?: 0)
    result = 31 * result + (this.provider?.hashCode() ?: 0)
    result = 31 * result + (this.operations?.hashCode() ?: 0)
    result = 31 * result + (this.stateTimestamp?.hashCode() ?: 0)
    result = 31 * result + (this.state?.hashCode() ?: 0)
    result = 31 * result + (this.stateDetailed?.hashCode() ?: 0)
    result = 31 * result + (this.descriptor?.hashCode() ?: 0)
    result = 31 * result + (this.priceInformation?.hashCode() ?: 0)
    return result
  }

  /**
   * The private properties appear here as well, so customerUid and bookingId show up in any text
   * built from this value.
   */
  public override
  fun toString(): String {
    return "NextBikeDynamicUsageDto(content=${this.content}, graphics=${this.graphics}, maasTutorialUrl=${this.maasTutorialUrl}, createdAt=${this.createdAt}, modifiedAt=${this.modifiedAt}, orderId=${this.orderId}, bookingId=${this.bookingId}, customerUid=${this.customerUid}, provider=${this.provider}, operations=${this.operations}, stateTimestamp=${this.stateTimestamp}, state=${this.state}, stateDetailed=${this.stateDetailed}, descriptor=${this.descriptor}, priceInformation=${this.priceInformation})"
  }
}
