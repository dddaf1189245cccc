/*
 * Holds a GMT calendar date and time as nine separate fields plus a numeric timestamp, and
 * serializes it as a nine-element structure. Serialization goes through the nested Serializer. Its
 * serialize opens a structure and delegates to the companion's writeSelf, which writes every field
 * in index order. Its deserialize reads the elements back, records each one in a bit mask, and
 * passes the values and the mask to the mask-checking constructor, which throws when any element
 * is absent. Day-of-week and month use serializers held in lazily built slots of the companion's
 * lazySerializers array, which childSerializers, deserialize and writeSelf all share. Ordering
 * uses only the timestamp, while equality and hashing use all nine fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.throwMissingFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Time and date in GMT timezone.
 */
@Serializable
public class GmtDate : Comparable<GmtDate> {
    private val seconds: Int
    private val minutes: Int
    private val hours: Int
    private val dayOfWeek: WeekDay
    private val dayOfMonth: Int
    private val dayOfYear: Int
    private val month: Month
    private val year: Int
    /**
     * Sole key for compareTo; the other eight fields play no part in ordering.
     */
    private val timestamp: Long

    // Used by the deserializer; seenMask has one bit set for every decoded field
    public constructor(
        seenMask: Int,
        seconds: Int,
        minutes: Int,
        hours: Int,
        dayOfWeek: WeekDay?,
        dayOfMonth: Int,
        dayOfYear: Int,
        month: Month?,
        year: Int,
        timestamp: Long
    ) {
        // Bits 0 to 8 stand for the nine elements, so 511 (0x1ff) means all were seen. For
        // example, input lacking only timestamp gives 0xff, which differs and raises a
        // missing-field error for that element. Bits above the ninth are masked off and ignored.
        if (511 != (seenMask and 0x1ff)) {
            throwMissingFieldException(seenMask, 511, Serializer.descriptor)
        }
        this.seconds = seconds
        this.minutes = minutes
        this.hours = hours
        // The !! turns a null day-of-week into a NullPointerException instead of storing it,
        // keeping the field non-null; month below is handled the same way.
        this.dayOfWeek = dayOfWeek!!
        this.dayOfMonth = dayOfMonth
        this.dayOfYear = dayOfYear
        this.month = month!!
        this.year = year
        this.timestamp = timestamp
    }

    /**
     * Direct constructor: stores every value as given, without checking that the fields agree with
     * each other or with timestamp.
     */
    public constructor(
        seconds: Int,
        minutes: Int,
        hours: Int,
        dayOfWeek: WeekDay,
        dayOfMonth: Int,
        dayOfYear: Int,
        month: Month,
        year: Int,
        timestamp: Long
    ) {
        this.seconds = seconds
        this.minutes = minutes
        this.hours = hours
        this.dayOfWeek = dayOfWeek
        this.dayOfMonth = dayOfMonth
        this.dayOfYear = dayOfYear
        this.month = month
        this.year = year
        this.timestamp = timestamp
    }

    public fun getTimestamp(): Long = timestamp
    /**
     * Compares by timestamp alone, so dates differing only in the other fields compare as 0.
     */
    public override operator fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)
    public override fun equals(other: Any?): Boolean = this === other || (other is GmtDate &&
        seconds == other.seconds &&
        minutes == other.minutes &&
        hours == other.hours &&
        dayOfWeek == other.dayOfWeek &&
        dayOfMonth == other.dayOfMonth &&
        dayOfYear == other.dayOfYear &&
        month == other.month &&
        year == other.year &&
        timestamp == other.timestamp)
    /**
     * Folds in the same nine fields that equals compares, in declaration order, starting from
     * seconds times 31. dayOfWeek and month are added to the running value and multiplied by 31
     * directly, the other Int fields go through hashCombine, and timestamp's hash is added last
     * with no further multiply.
     */
    public override fun hashCode(): Int {
        val h1 = seconds.hashCode() * 31
        val h2 = hashCombine(minutes, h1, 31)
        val h3 = hashCombine(hours, h2, 31)
        val h4 = (dayOfWeek.hashCode() + h3) * 31
        val h5 = hashCombine(dayOfMonth, h4, 31)
        val h6 = hashCombine(dayOfYear, h5, 31)
        val h7 = (month.hashCode() + h6) * 31
        val h8 = hashCombine(year, h7, 31)
        return timestamp.hashCode() + h8
    }

    public override fun toString(): String {
        return "GMTDate(seconds=${this.seconds}, minutes=${this.minutes}, hours=${this.hours}, dayOfWeek=${this.dayOfWeek}, dayOfMonth=${this.dayOfMonth}, dayOfYear=${this.dayOfYear}, month=${this.month}, year=${this.year}, timestamp=${this.timestamp})"
    }

    public object Serializer : GeneratedSerializer<GmtDate> {
        /**
         * Declares nine elements, none optional, so every one must be present when decoding.
         * Element indices 0 to 8 match the bit positions in seenMask and the order used in
         * childSerializers and writeSelf.
         */
        override val descriptor: TypeInfo3 = PluginGeneratedSerialDescriptor("io.ktor.util.date.GMTDate", Serializer, 9).apply { this.addElement("seconds", false)
                this.addElement("minutes", false)
                this.addElement("hours", false)
                this.addElement("dayOfWeek", false)
                this.addElement("dayOfMonth", false)
                this.addElement("dayOfYear", false)
                this.addElement("month", false)
                this.addElement("year", false)
                this.addElement("timestamp", false)
            }

        override fun childSerializers(): Array<KSerializer<*>?> {
            // Order must match the descriptor. Slots 3 and 6 force the lazily built day-of-week
            // and month serializers; the rest are primitive Int and Long serializers.
            return kotlin.arrayOf<KSerializer<*>?>(IntSerializer, IntSerializer, IntSerializer, lazySerializers[3]!!.value, IntSerializer, IntSerializer, lazySerializers[6]!!.value, IntSerializer, LongSerializer)
        }

        override fun deserialize(decoder: Decoder): GmtDate {
            val descriptor1 = this.descriptor
            val composite = decoder.beginStructure(descriptor1)
            val serializers = lazySerializers
            var seconds = 0
            var minutes = 0
            var hours = 0
            var dayOfWeek: WeekDay? = null
            var dayOfMonth = 0
            var dayOfYear = 0
            var month: Month? = null
            var year = 0
            var timestamp = 0L
            var seenMask: Int
            // When the format promises elements in declaration order, all nine are read by fixed
            // index and the mask is set straight to 511, since every element was read.
            if (composite.decodeSequentially()) {
                seconds = composite.decodeIntElement(descriptor1, 0)
                minutes = composite.decodeIntElement(descriptor1, 1)
                hours = composite.decodeIntElement(descriptor1, 2)
                dayOfWeek = composite.decodeSerializableElement(descriptor1, 3, serializers[3]!!.value, null) as WeekDay?
                dayOfMonth = composite.decodeIntElement(descriptor1, 4)
                dayOfYear = composite.decodeIntElement(descriptor1, 5)
                month = composite.decodeSerializableElement(descriptor1, 6, serializers[6]!!.value, null) as Month?
                year = composite.decodeIntElement(descriptor1, 7)
                timestamp = composite.decodeLongElement(descriptor1, 8)
                seenMask = 511
            } else {
                // Otherwise elements may arrive in any order or be missing. Each decoded index
                // sets its bit, and the loop ends when decodeElementIndex returns -1 (decoding
                // done).
                seenMask = 0
                var reading = true
                while (reading) {
                    val index = composite.decodeElementIndex(descriptor1)
                    when (index) {
                        -1 -> {
                            reading = false
                        }

                        0 -> {
                            seconds = composite.decodeIntElement(descriptor1, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            minutes = composite.decodeIntElement(descriptor1, 1)
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            hours = composite.decodeIntElement(descriptor1, 2)
                            seenMask = seenMask or 4
                        }
                        3 -> {
                            // The value decoded so far is passed back as the previous value, so
                            // the format can merge or replace a repeated element.
                            dayOfWeek = composite.decodeSerializableElement(descriptor1, 3, serializers[3]!!.value, dayOfWeek) as WeekDay?
                            seenMask = seenMask or 8
                        }
                        4 -> {
                            dayOfMonth = composite.decodeIntElement(descriptor1, 4)
                            seenMask = seenMask or 0x10
                        }
                        5 -> {
                            dayOfYear = composite.decodeIntElement(descriptor1, 5)
                            seenMask = seenMask or 0x20
                        }
                        6 -> {
                            month = composite.decodeSerializableElement(descriptor1, 6, serializers[6]!!.value, month) as Month?
                            seenMask = seenMask or 0x40
                        }
                        7 -> {
                            year = composite.decodeIntElement(descriptor1, 7)
                            seenMask = seenMask or 0x80
                        }
                        8 -> {
                            timestamp = composite.decodeLongElement(descriptor1, 8)
                            seenMask = seenMask or 0x100
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before construction, so a missing-field error from the
            // constructor comes only after the whole input has been consumed.
            composite.endStructure(descriptor1)
            return GmtDate(seenMask, seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timestamp)
        }

        override fun serialize(encoder: Encoder2, value: GmtDate) {
            val descriptor1 = this.descriptor
            val output = encoder.beginStructure(descriptor1)
            GmtDate.writeSelf(value, output, descriptor1)
            output.endStructure(descriptor1)
        }
    }

    public companion object {
        /**
         * Per-element serializer slots, indexed like the descriptor; only day-of-week (3) and
         * month (6) have one. PUBLICATION mode lets several threads run a provider at once, but
         * all of them then see the first stored result.
         */
        @JvmField
        public val lazySerializers: Array<Lazy<KSerializer<Any?>>?> = kotlin.arrayOf<Lazy<KSerializer<Any?>>?>(
            null,
            null,
            null,
            kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, WeekDaysProvider()),
            null,
            null,
            kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, MonthProvider()),
            null,
            null
        )

        init {
            // the result is not used
            DateTimeUtils2.now(0L)
        }

        /**
         * Returns the singleton Serializer, so every caller shares one descriptor instance.
         */
        public fun serializer(): KSerializer<GmtDate> {
            return Serializer
        }

        /**
         * Writes all nine elements unconditionally, in index order 0 to 8; because no element is
         * optional, none is skipped as a default. The caller must already have begun the structure
         * and must end it afterwards, as Serializer.serialize does.
         */
        @JvmStatic
        public fun writeSelf(self: GmtDate, output: ElementEncoder, serialDesc: TypeInfo3) {
            output.encodeIntElement(0, self.seconds, serialDesc)
            output.encodeIntElement(1, self.minutes, serialDesc)
            output.encodeIntElement(2, self.hours, serialDesc)
            val serializers = lazySerializers
            output.encodeSerializableElement(serialDesc, 3, serializers[3]!!.value, self.dayOfWeek)
            output.encodeIntElement(4, self.dayOfMonth, serialDesc)
            output.encodeIntElement(5, self.dayOfYear, serialDesc)
            output.encodeSerializableElement(serialDesc, 6, serializers[6]!!.value, self.month)
            output.encodeIntElement(7, self.year, serialDesc)
            output.encodeLongElement(serialDesc, 8, self.timestamp)
        }
    }

}
