/*
 * Builds the GraphQL query that fetches digital gift cards, optionally filtered by display status
 * and reference numbers, and maps the JSON response into nested immutable model classes. The
 * constructor stores the two inputs and builds a variables object whose marshaller writes only the
 * inputs that are defined, so absent ones are left out of the request. Apollo calls queryDocument,
 * variables and composeRequestBody to send the request, then responseFieldMapper to parse the
 * answer. Data reads digitalGiftCards, which reads its two lists, and each list item hands the
 * same reader to a Fragments class that parses a shared fragment. Every model also has a
 * marshaller that writes its fields back in the same order it reads them.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.Transient
import okio.ByteString
import v2.fragment.GiftCardFragment
import v2.fragment.MoneyFragment
import v2.type.DigitalGiftCardDisplayStatus

/**
 * Both inputs default to Input.absent(), so DigitalGiftCardsQuery() with no arguments sends an
 * empty variables object.
 */
class DigitalGiftCardsQuery(
  displayStatus: Input<DigitalGiftCardDisplayStatus> = Input.absent(),
  referenceNumbers: Input<List<String>> = Input.absent()
) : Query<DigitalGiftCardsQuery.Data, DigitalGiftCardsQuery.Data, Operation.Variables> {
    /**
     * Kept alongside the constructor parameters so equals, hashCode and toString can compare and
     * print the inputs; the variables object built in init captures these same Input objects.
     */
    private val displayStatusInput: Input<DigitalGiftCardDisplayStatus>

    private val referenceNumbersInput: Input<List<String>>

    /**
     * kotlin.jvm.Transient maps to the JVM transient modifier, so Java serialization of the query
     * skips this anonymous object.
     */
    @Transient
    private val variables: Operation.Variables

    val displayStatus: Input<DigitalGiftCardDisplayStatus>
        get() = displayStatusInput

    val referenceNumbers: Input<List<String>>
        get() = referenceNumbersInput

    /**
     * Hands this query to Apollo's composer, which reads operationId, queryDocument and variables
     * from it; the two flags choose whether the persisted-query id and the full document text go
     * into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters)

    /**
     * Returns a fixed identifier that is the same for every instance whatever the variables; with
     * automatic persisted queries Apollo can send it in place of the document text.
     */
    override fun operationId(): String {
        return "91b488c980bb213178b78d7ed69107897df2e0664febc9ed6aaac6379e7a0d96"
    }

    /**
     * Returns the document minified once in the companion rather than building it on each call.
     */
    override fun queryDocument(): String {
        return Companion.queryDocument
    }

    /**
     * A new mapper on each call is harmless because it holds no state and only calls Data.invoke
     * on the reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataFieldMapper()
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Data is both the raw and the wrapped type, so the parsed value is passed through unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Shared companion constant, so every instance reports the same operation name.
     */
    override fun name(): OperationName = operationName

    /**
     * Two queries are equal when both inputs are equal, relying on Input's own equals to tell
     * absent from defined and to compare the wrapped values; the variables object takes no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DigitalGiftCardsQuery) {
            return false
        }
        val that = other
        return this.displayStatusInput == that.displayStatusInput && this.referenceNumbersInput == that.referenceNumbersInput
    }

    override fun hashCode(): Int {
        // Combines the two input hashes with the multiplier 31, using the same inputs as equals so
        // equal queries hash equally; Int overflow simply wraps.
        return displayStatusInput.hashCode() * 31 + referenceNumbersInput.hashCode()
    }

    override fun toString(): String {
        return "DigitalGiftCardsQuery(displayStatus=$displayStatusInput, referenceNumbers=$referenceNumbersInput)"
    }

    /**
     * Assigns the vals declared without initializers above; the anonymous variables object
     * captures the constructor parameters, which are the same Input instances stored in the
     * fields.
     */
    init {
        this.displayStatusInput = displayStatus
        this.referenceNumbersInput = referenceNumbers
        variables =
            object : Operation.Variables() {
                override fun marshaller(): InputFieldMarshaller {
                    // Writes each defined input under its variable name; an absent input is
                    // skipped entirely, while one that is defined but holds null is written as an
                    // explicit null.
                    return InputFieldMarshaller.invoke { writer ->
                        if (displayStatus.defined) {
                            // The enum goes out as its rawValue string, not the Kotlin constant
                            // itself.
                            writer.writeString(
                                "displayStatus",
                                displayStatus.value?.rawValue
                            )
                        }
                        if (referenceNumbers.defined) {
                            // A null list value gives a null ListWriter, so the variable is sent
                            // as null; otherwise IdListWriter writes each string as one ID item,
                            // so a two-string list becomes a two-item array.
                            writer.writeList(
                                "referenceNumbers",
                                referenceNumbers.value?.let { value -> IdListWriter(value) }
                            )
                        }
                    }
                }

                // Uses the same defined checks as the marshaller, but the map holds the raw
                // values: the enum object itself and the List<String>, not their wire forms.
                override fun valueMap(): Map<String, Any?> {
                    // LinkedHashMap keeps insertion order, so displayStatus always precedes
                    // referenceNumbers when both are defined.
                    val valueMap: MutableMap<String, Any?> = LinkedHashMap()
                    if (displayStatus.defined) {
                        valueMap["displayStatus"] = displayStatus.value
                    }
                    if (referenceNumbers.defined) {
                        valueMap["referenceNumbers"] = referenceNumbers.value
                    }
                    return valueMap
                }
            }
    }

    /**
     * Root of the parsed response; its one property is non-null, so a response lacking
     * digitalGiftCards cannot be represented and Data.invoke throws instead.
     */
    class Data(
        val digitalGiftCards: DigitalGiftCards
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes the nested object under fields[0], the same descriptor used for reading, so
            // reading and writing agree on the field name and its arguments.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(
                    Data.fields[0],
                    this@Data.digitalGiftCards.marshaller()
                )
            }
        }

        /**
         * Equality depends only on the nested payload, which in turn compares every one of its
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Data) {
                return false
            }
            val that = other
            return this.digitalGiftCards == that.digitalGiftCards
        }

        override fun hashCode(): Int {
            return digitalGiftCards.hashCode()
        }

        override fun toString(): String {
            return "Data(digitalGiftCards=$digitalGiftCards)"
        }

        companion object {


            /**
             * Describes the single root field; each argument entry of kind Variable ties a field
             * argument to the query variable of the same name, and false marks the field as
             * non-optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "digitalGiftCards",
                    "digitalGiftCards",
                    mapOf<String, Any>(
                        "displayStatus" to mapOf<String, Any>(
                            "kind" to "Variable",

                            "variableName" to "displayStatus"
                        ),

                        "referenceNumbers" to mapOf<String, Any>(
                            "kind" to "Variable",

                            "variableName" to "referenceNumbers"
                        )

                    ),
                    false,
                    null
                )

            )

            operator fun invoke(reader: ResponseReader): Data {
                // Reads the digitalGiftCards object through DigitalGiftCards.invoke on a nested
                // reader; the !! turns a null or missing object into a NullPointerException, so a
                // partial response is rejected rather than wrapped.
                return Data.fields[0].let { field ->
                    Data(
                        reader.readObject<DigitalGiftCards>(field) { reader ->
                            DigitalGiftCards.invoke(reader)
                        }!!
                    )
                }
            }

        }
    }

    companion object {
        /**
         * One anonymous OperationName shared by all instances of the query.
         */
        private val operationName = object : OperationName {
            override fun name(): String {
                return "digitalGiftCards"
            }
        }


        /**
         * Minified once when the companion is initialized. ${'$'} emits a literal dollar sign,
         * since a bare $ would start a Kotlin string template. A GraphQL document must define
         * every fragment it spreads, including WalletReferenceFragment and
         * GiftCardTransactionFragment, which are spread only inside GiftCardFragment, or the
         * server rejects it.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify(
            "query digitalGiftCards(${'$'}displayStatus: DigitalGiftCardDisplayStatus, ${'$'}referenceNumbers: [ID!]) {\n" +
                    "  digitalGiftCards(displayStatus: ${'$'}displayStatus, referenceNumbers: " +
                    "${'$'}referenceNumbers) {\n" +
                    "    __typename\n" +
                    "    digitalGiftCards {\n" +
                    "      __typename\n" +
                    "      ...GiftCardFragment\n" +
                    "    }\n" +
                    "    totalBalance {\n" +
                    "      __typename\n" +
                    "      ...MoneyFragment\n" +
                    "    }\n" +
                    "    totalActiveCards\n" +
                    "    totalHiddenCards\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment GiftCardFragment on DigitalGiftCard {\n" +
                    "  __typename\n" +
                    "  currency\n" +
                    "  value\n" +
                    "  balance\n" +
                    "  pan\n" +
                    "  status\n" +
                    "  displayStatus\n" +
                    "  expirationDateFormatted\n" +
                    "  senderName\n" +
                    "  message\n" +
                    "  deliveryDate\n" +
                    "  referenceNumber\n" +
                    "  walletReferences {\n" +
                    "    __typename\n" +
                    "    ...WalletReferenceFragment\n" +
                    "  }\n" +
                    "  transactions {\n" +
                    "    __typename\n" +
                    "    ...GiftCardTransactionFragment\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment WalletReferenceFragment on WalletReference {\n" +
                    "  __typename\n" +
                    "  walletType\n" +
                    "  referenceCode\n" +
                    "}\n" +
                    "fragment GiftCardTransactionFragment on DigitalGiftCardTransaction {\n" +
                    "  __typename\n" +
                    "  amount\n" +
                    "  date\n" +
                    "  description\n" +
                    "}\n" +
                    "fragment MoneyFragment on Money {\n" +
                    "  __typename\n" +
                    "  currency\n" +
                    "  amount\n" +
                    "}"
        )

        /**
         * Static access to the same name that name() returns on an instance.
         */
        fun operationName(): OperationName {
            return operationName
        }
    }

    /**
     * Parsed payload of the root field; the lists themselves are non-null, but each item may be
     * null, as their element types show.
     */
    class DigitalGiftCards(
        val __typename: String,
        val digitalGiftCards: List<DigitalGiftCard?>,
        val totalBalance: List<TotalBalance?>,
        val totalActiveCards: Int,
        val totalHiddenCards: Int
    ) {
        /**
         * Writes the five fields in the order of the fields array; a null list item is written as
         * a null object because value?.marshaller() yields null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    DigitalGiftCards.fields[0],
                    this@DigitalGiftCards.__typename
                )
                // The lambda receives the list and writes each item as an object; the outer ?.
                // means a null list writes no items.
                writer.writeList(
                    DigitalGiftCards.fields[1],
                    this@DigitalGiftCards.digitalGiftCards
                ) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
                writer.writeList(
                    DigitalGiftCards.fields[2],
                    this@DigitalGiftCards.totalBalance
                ) { value, listItemWriter ->
                    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
                }
                // The counts are written as stored; nothing here checks them against the sizes of
                // the lists.
                writer.writeInt(DigitalGiftCards.fields[3], this@DigitalGiftCards.totalActiveCards)
                writer.writeInt(DigitalGiftCards.fields[4], this@DigitalGiftCards.totalHiddenCards)
            }
        }

        /**
         * Compares all five properties; lists compare element by element, so the same cards in a
         * different order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DigitalGiftCards) {
                return false
            }
            val that = other
            return this.__typename == that.__typename && this.digitalGiftCards == that.digitalGiftCards && this.totalBalance == that.totalBalance && this.totalActiveCards == that.totalActiveCards && this.totalHiddenCards == that.totalHiddenCards
        }

        /**
         * Standard 31-multiplier chain over the same five properties equals uses, so equal objects
         * hash equally; with both counts at 0 the last two steps only multiply the running value
         * by 31 twice.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + digitalGiftCards.hashCode()
            result = 31 * result + totalBalance.hashCode()
            result = 31 * result + totalActiveCards
            result = 31 * result + totalHiddenCards
            return result
        }

        override fun toString(): String {
            return "DigitalGiftCards(__typename=$__typename, digitalGiftCards=$digitalGiftCards, totalBalance=$totalBalance, totalActiveCards=$totalActiveCards, totalHiddenCards=$totalHiddenCards)"
        }

        companion object {


            /**
             * Index order matters: marshaller and invoke address these descriptors as fields[0]
             * through fields[4], so inserting an entry would shift every read and write; all five
             * are marked non-optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forList(
                    "digitalGiftCards",
                    "digitalGiftCards",
                    null,
                    false,
                    null
                ), ResponseField.forList(
                    "totalBalance",
                    "totalBalance",
                    null,
                    false,
                    null
                ), ResponseField.forInt(
                    "totalActiveCards",
                    "totalActiveCards",
                    null,
                    false,
                    null
                ), ResponseField.forInt(
                    "totalHiddenCards",
                    "totalHiddenCards",
                    null,
                    false,
                    null
                )
            )

            /**
             * Each !! throws a NullPointerException when its value is null or missing. Inside the
             * lists, readObject returns null for a null item and that null is kept, matching the
             * nullable element types.
             */
            operator fun invoke(reader: ResponseReader): DigitalGiftCards {
                return DigitalGiftCards.fields.let { fields ->
                    DigitalGiftCards(
                        reader.readString(fields[0])!!,
                        reader.readList<DigitalGiftCard>(fields[1]) { listItemReader ->
                            listItemReader.readObject<DigitalGiftCard> { reader ->
                                DigitalGiftCard.invoke(reader)
                            }
                        }!!,
                        reader.readList<TotalBalance>(fields[2]) { listItemReader ->
                            listItemReader.readObject<TotalBalance> { reader ->
                                TotalBalance.invoke(reader)
                            }
                        }!!,
                        reader.readInt(fields[3])!!,
                        reader.readInt(fields[4])!!
                    )
                }
            }

        }
    }

    /**
     * A gift card entry whose data lives in GiftCardFragment; only __typename is read directly at
     * this level.
     */
    class DigitalGiftCard(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    DigitalGiftCard.fields[0],
                    this@DigitalGiftCard.__typename
                )
                // The fragment's marshaller writes its fields into the same object as __typename,
                // not into a nested one, mirroring how invoke reads both from one reader.
                this@DigitalGiftCard.fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DigitalGiftCard) {
                return false
            }
            val that = other
            return this.__typename == that.__typename && this.fragments == that.fragments
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "DigitalGiftCard(__typename=${__typename}, fragments=${fragments})"
        }

        companion object {


            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * The same reader goes to Fragments.invoke, so the fragment reads its fields from this
             * object level rather than from a child object.
             */
            operator fun invoke(reader: ResponseReader): DigitalGiftCard {
                return DigitalGiftCard(
                    reader.readString(DigitalGiftCard.fields[0])!!,
                    Fragments.invoke(reader)
                )
            }

        }

        /**
         * Holds the fragment parsed from the card's own fields.
         */
        class Fragments(
            val giftCardFragment: GiftCardFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this@Fragments.giftCardFragment.marshaller())
                }
            }

            /**
             * Equal when the parsed fragments are equal, which rests on GiftCardFragment's own
             * equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                val that = other
                return this.giftCardFragment == that.giftCardFragment
            }

            override fun hashCode(): Int {
                return giftCardFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(giftCardFragment=${giftCardFragment})"
            }

            companion object {


                /**
                 * Fragment descriptor keyed by __typename; readFragment uses it to parse the
                 * fragment from the enclosing object.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * GiftCardFragment.invoke does the field-by-field parsing; the !! makes a null
                 * fragment result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<GiftCardFragment>(fields[0]) { reader ->
                            GiftCardFragment.invoke(reader)
                        }!!
                    )
                }

            }
        }

    }

    /**
     * Same shape as DigitalGiftCard, with the money fields held in MoneyFragment.
     */
    class TotalBalance(
        val __typename: String, val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    TotalBalance.fields[0],
                    this@TotalBalance.__typename
                )
                // Fragment fields are written flat into the same object, after __typename.
                this@TotalBalance.fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TotalBalance) {
                return false
            }
            val that = other
            return this.__typename == that.__typename && this.fragments == that.fragments
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String {
            return "TotalBalance(__typename=${__typename}, fragments=${fragments})"
        }

        companion object {


            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * Reads __typename, then hands the same reader to Fragments so the money fragment
             * parses its fields from this object.
             */
            operator fun invoke(reader: ResponseReader): TotalBalance {
                return TotalBalance.fields.let { fields ->
                    TotalBalance(
                        reader.readString(fields[0])!!,
                        TotalBalance.Fragments.invoke(reader)
                    )
                }
            }

        }

        class Fragments(
            val moneyFragment: MoneyFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(
                        this@Fragments.moneyFragment.marshaller()
                    )
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                val that = other
                return this.moneyFragment == that.moneyFragment
            }

            override fun hashCode(): Int {
                return moneyFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(moneyFragment=${moneyFragment})"
            }

            companion object {


                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * The !! makes a missing money fragment throw rather than produce a TotalBalance
                 * without its fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<MoneyFragment>(fields[0]) { reader ->
                            MoneyFragment.invoke(reader)
                        }!!
                    )
                }

            }
        }

    }
}
