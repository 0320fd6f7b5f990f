/*
 * Holds a booking-availability result as immutable Kotlin values and converts it to and from the
 * Apollo GraphQL response format. Each class pairs a companion `fields` array of ResponseField
 * descriptors with a `read` that pulls values from a ResponseReader by those indices and a
 * `marshaller` that writes them back through a ResponseWriter using the same indices. Reading
 * descends from the outer `read` into `OccurrencesBookability.read` for each list element, which
 * calls `Price.read` for its price. Writing mirrors that nesting through child marshallers.
 * Equality, hashing and string forms are value-based over every property.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import v2.type.CustomType

/**
 * `occurrencesBookability` is the only nullable property, matching the one descriptor flagged
 * optional in the companion `fields` array.
 */
class BookingInfoSuccessFragment (
        val __typename: String,
        val maxTickets: Int,
        val occurrencesBookability: List<OccurrencesBookability>?
            ) {

    /**
     * Writes the three properties under `fields[0]` to `fields[2]`, so these indices must stay
     * aligned with the companion array, or values land under the wrong response name.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], this@BookingInfoSuccessFragment.__typename)
                writer.writeInt(fields[1], this@BookingInfoSuccessFragment.maxTickets)
                // The lambda receives the list as given; when it is null the loop is skipped and
                // no items are written.
                writer.writeList(fields[2], this@BookingInfoSuccessFragment.occurrencesBookability) { value, listItemWriter ->
                    if (value != null) {
                        for (item in value) {
                            // Each element writes itself through its own marshaller, so nested
                            // entries follow OccurrencesBookability's field order, including its
                            // nested price object.
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                }
            }
        }
    }

    /**
     * One bookable occurrence with ticket count, identifiers, closed flag and price; all six
     * properties are non-null.
     */
    class OccurrencesBookability (
            val __typename: String,
            val availableTickets: Int,
            val bookableId: String,
            val occurrenceId: String,
            val isBookingClosed: Boolean,
            val price: Price
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], this@OccurrencesBookability.__typename)
                    writer.writeInt(fields[1], this@OccurrencesBookability.availableTickets)
                    writer.writeString(fields[2], this@OccurrencesBookability.bookableId)
                    writer.writeString(fields[3], this@OccurrencesBookability.occurrenceId)
                    writer.writeBoolean(fields[4], this@OccurrencesBookability.isBookingClosed)
                    writer.writeObject(fields[5], this@OccurrencesBookability.price.marshaller())
                }
            }
        }

        companion object {
            /**
             * Every descriptor here is non-optional (`false`), and the array order fixes the
             * indices that both `read` and `marshal` use.
             */
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null
                            , false, null),
                    ResponseField.forInt("availableTickets", "availableTickets", null
                            , false, null),
                    ResponseField.forString("bookableId", "bookableId", null
                            , false, null),
                    ResponseField.forString("occurrenceId", "occurrenceId", null
                            , false, null),
                    ResponseField.forBoolean("isBookingClosed", "isBookingClosed", null
                            , false, null),
                    ResponseField.forObject("price", "price", null
                            , false, null)
            )

            /**
             * Reads an instance of the type from the response.
             */
            fun read(reader: ResponseReader): OccurrencesBookability {
                // Each `!!` throws a NullPointerException when the response lacks the value, so a
                // partial occurrence object fails the whole read rather than yielding defaults.
                val typename = reader.readString(fields[0])!!
                val availableTickets = reader.readInt(fields[1])!!
                val bookableId = reader.readString(fields[2])!!
                val occurrenceId = reader.readString(fields[3])!!
                val isBookingClosed = reader.readBoolean(fields[4])!!
                // The price object is parsed by `Price.read` with the nested reader; a missing
                // price also throws here.
                val price = reader.readObject<Price>(fields[5]) { reader -> Price.read(reader) }!!
                return OccurrencesBookability(
                        __typename = typename,
                        availableTickets = availableTickets,
                        bookableId = bookableId,
                        occurrenceId = occurrenceId,
                        isBookingClosed = isBookingClosed,
                        price = price
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other is OccurrencesBookability) {
                // `price` is compared with `Price.equals`, so two separately read occurrences with
                // equal type name and amount still match.
                return __typename == other.__typename &&
                        availableTickets == other.availableTickets &&
                        bookableId == other.bookableId &&
                        occurrenceId == other.occurrenceId &&
                        isBookingClosed == other.isBookingClosed &&
                        price == other.price
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // The Int is added directly; for example, with a type-name hash of 10 and 5 tickets,
            // the result so far is 31 * 10 + 5 = 315.
            result = 31 * result + availableTickets
            result = 31 * result + bookableId.hashCode()
            result = 31 * result + occurrenceId.hashCode()
            // The Boolean contributes 1 for closed and 0 for open, keeping hashing consistent with
            // the `==` comparison in `equals`.
            result = 31 * result + (if (isBookingClosed) 1 else 0)
            result = 31 * result + price.hashCode()
            return result
        }

        override fun toString(): String {
            return "OccurrencesBookability(" +
                    "__typename=$__typename, " +
                    "availableTickets=$availableTickets, " +
                    "bookableId=$bookableId, " +
                    "occurrenceId=$occurrenceId, " +
                    "isBookingClosed=$isBookingClosed, " +
                    "price=$price" +
                    ")"
        }
    }

    /**
     * `amount` is typed `Any` because it comes from the DECIMAL custom type rather than a built-in
     * scalar.
     */
    class Price (
            val __typename: String,
            val amount: Any
            ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], this@Price.__typename)
                    // The cast is needed because `fields` is typed as plain ResponseField while
                    // `writeCustom` requires a CustomTypeField; `fields[1]` is built by
                    // `forCustomType`, so the cast holds as long as the array order is kept.
                    writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@Price.amount)
                }
            }
        }

        companion object PriceCompanion {
            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", null
                            , false, null),
                    ResponseField.forCustomType("amount", "amount", null
                            , false, CustomType.DECIMAL, null)
            )

            fun read(reader: ResponseReader): Price {
                val typename = reader.readString(fields[0])!!
                // Uses the same cast as the marshaller; a missing amount throws through `!!`.
                val amount = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField)!!
                return Price(
                        __typename = typename,
                        amount = amount
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other is Price) {
                return __typename == other.__typename &&
                        amount == other.amount
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Example: with a type-name hash h and an amount hash a, the result is 31 * h + a.
            result = 31 * result + amount.hashCode()
            return result
        }

        override fun toString(): String {
            return "Price(" +
                    "__typename=$__typename, " +
                    "amount=$amount" +
                    ")"
        }
    }

    companion object {
        /**
         * Only the list descriptor is flagged optional (`true`); the type name and `maxTickets`
         * are required.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null
                        , false, null),
                ResponseField.forInt("maxTickets", "maxTickets", null
                        , false, null),
                ResponseField.forList("occurrencesBookability", "occurrencesBookability", null
                        , true, null)
        )

        /**
         * Reads an instance of the type from the response.
         */
        fun read(reader: ResponseReader): BookingInfoSuccessFragment {
            val typename = reader.readString(fields[0])!!
            val maxTickets = reader.readInt(fields[1])!!
            // Each list element is read as a nested object via `OccurrencesBookability.read`; `?.`
            // keeps a null list null, while `map { it!! }` turns the reader's list of nullable
            // elements into non-null ones and throws if any element is null.
            val occurrencesBookability = reader.readList<OccurrencesBookability>(fields[2]) { reader ->
                reader.readObject<OccurrencesBookability> { reader ->
                    OccurrencesBookability.read(reader)
                }
            }?.map { it!! }
            return BookingInfoSuccessFragment(
                    __typename = typename,
                    maxTickets = maxTickets,
                    occurrencesBookability = occurrencesBookability
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is BookingInfoSuccessFragment) {
            // The lists are compared element by element with `OccurrencesBookability.equals`, and
            // two null lists count as equal.
            return __typename == other.__typename &&
                    maxTickets == other.maxTickets &&
                    occurrencesBookability == other.occurrencesBookability
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + maxTickets
        // A null list contributes 0; for example, a type-name hash of 2, 3 tickets and no list
        // give 31 * (31 * 2 + 3) + 0 = 2015.
        result = 31 * result + (occurrencesBookability?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The nested list prints through each element's own `toString`, so the output shows every
        // occurrence's fields and price inline.
        return "BookingInfoSuccessFragment(" +
                "__typename=$__typename, " +
                "maxTickets=$maxTickets, " +
                "occurrencesBookability=$occurrencesBookability" +
                ")"
    }
}
