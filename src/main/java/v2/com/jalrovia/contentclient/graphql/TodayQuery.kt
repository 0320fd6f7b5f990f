/*
 * Describes a GraphQL query named Today, which fetches the "today" entries of one center chosen by
 * its slug, and maps the JSON response onto a tree of typed classes. Data holds one center
 * collection. Each center item holds a today-item collection, and each today item may wrap an
 * entry. Every entry carries one type-conditioned wrapper (event, news, offer or store), and each
 * wrapper holds a shared article-summary fragment. Every class reads itself in a companion invoke
 * and writes itself back through marshaller(), using the same private fields array by index, so
 * reads, writes and the query text must stay in step.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString
import v2.fragment.EventArticleSummaryFragment
import v2.fragment.NewsArticleSummaryFragment
import v2.fragment.OfferArticleSummaryFragment
import v2.fragment.StoreArticleSummaryFragment

/**
 * Uses Data as both the parsed type and the wrapped type, so wrapData has nothing to convert; the
 * query's whole input is centerSlug.
 */
class TodayQuery(val centerSlug: String) : Query<TodayQuery.Data, TodayQuery.Data, Operation.Variables> {

    /**
     * Built once per query and marked transient, so it is left out of Java serialization; equality
     * and hashing rest on centerSlug alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A linkedMapOf with a single centerSlug entry; the key must match the $centerSlug
        // variable declared in QUERY_DOCUMENT.
        override fun c(): Map<String, Any?> = linkedMapOf("centerSlug" to centerSlug)

        // Returns a fresh marshaller on each call; each one writes the current centerSlug, the
        // same value the map in c() exposes.
        override fun b(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The name written here must match both the variable in the query text and the
                    // "variableName" referenced in Data's field arguments, or the slug filter has
                    // no value bound to it.
                    writer.writeString("centerSlug", centerSlug)
                }
            }
        }
    }

    /**
     * Returns the shared OPERATION_NAME object, whose name matches "query Today" in the document.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the minified document built once in the companion, not a new string per call.
     */
    override fun d(): String = QUERY_DOCUMENT

    /**
     * Returns the fixed QUERY_ID constant; nothing here derives it from the document.
     */
    override fun b(): String = QUERY_ID

    /**
     * Hands the query, the two flags and the scalar adapters to OperationRequestBodyComposer,
     * which builds the request body bytes; this class adds nothing of its own.
     */
    override fun composeRequestBody(autoPersist: Boolean, optimized: Boolean, adapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, optimized, adapters)
    }

    /**
     * Returns the same variables instance on every call, so callers see one consistent map and one
     * marshaller source.
     */
    override fun f(): Operation.Variables = variables

    /**
     * A new mapper is created per call; it keeps no state between responses.
     */
    override fun c(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // Data's constructor takes a CfCenterCollection?, so this call with a reader resolves
            // to the companion's operator invoke, which does the actual parsing.
            return Data(responseReader)
        }
    }

    /**
     * Identity: parsed and wrapped data are the same type, and a null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun toString(): String {
        return "TodayQuery(centerSlug=$centerSlug)"
    }

    /**
     * Same instance returns true at once; otherwise queries are equal only when both are
     * TodayQuery with equal slugs, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is TodayQuery) return false
            if (centerSlug != other.centerSlug) return false
        }
        return true
    }

    /**
     * Hashes the slug only, so two queries for the same center land in the same hash bucket, as
     * equals requires.
     */
    override fun hashCode(): Int {
        return centerSlug.hashCode()
    }

    /**
     * Root of the parsed response; cfCenterCollection is nullable because its field is declared
     * with the nullable flag set to true.
     */
    class Data(val cfCenterCollection: CfCenterCollection?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null collection passes a null marshaller, so the writer gets an empty
                    // value for the field instead of a nested object.
                    writer.writeObject(fields[0], cfCenterCollection?.marshaller())
                }

            }
        }

        /**
         * Compares the single nested collection with !=, which in Kotlin calls equals and treats
         * two nulls as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is Data) return false
                if (cfCenterCollection != other.cfCenterCollection) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null collection hashes to 0, so every Data without a collection gets the same
            // hash.
            return cfCenterCollection?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(cfCenterCollection=$cfCenterCollection)"
        }

        companion object {
            /**
             * The response name "cfCenterCollection" is the alias and "cfCentreCollection" the
             * schema field, matching the aliased selection in QUERY_DOCUMENT. The "where.slug"
             * argument is a map of kind Variable naming centerSlug rather than a literal, and
             * limit is the string "1", as in the document.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.h(
                            "cfCenterCollection", "cfCentreCollection", mapOf(
                            "where" to mapOf(
                            "slug" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "centerSlug"
                    )
                    ),
                            "limit" to "1"
                    ), true, null)
            )

            /**
             * The result of reading fields[0] is not forced with !!, so a missing or null
             * collection yields Data(null) rather than an exception.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.d(fields[0]) { r: ResponseReader ->
                    CfCenterCollection(r)
                })
            }
        }
    }

    /**
     * The center collection level: __typename plus the list of center items. The list itself is
     * required, but its elements may be null.
     */
    class CfCenterCollection(val __typename: String, val items: List<Item?>) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is CfCenterCollection) return false
                if (__typename != other.__typename) return false
                if (items != other.items) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination. For example, with an empty items list, whose
            // hashCode is 1 under the java.util.List contract, the result is 31 *
            // __typename.hashCode() + 1, with Int overflow wrapping.
            return 31 * __typename.hashCode() + items.hashCode()
        }

        override fun toString(): String {
            return "CfCenterCollection(__typename=$__typename, items=$items)"
        }

        /**
         * Writes fields in index order, __typename first, then items, the same order invoke reads
         * them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // A null list writes no elements. A null element passes a null marshaller, so
                    // the nulls inside the list are written back as they were read.
                    writer.writeList(fields[1], items) { list, listItemWriter ->
                        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            }
        }

        companion object {
            /**
             * The index order is part of the contract: index 0 is __typename, index 1 is items,
             * and both are declared non-nullable with the false flag.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.g("items", "items", null, false, null)
            )

            /**
             * Reads the fields in the same index order as the marshaller writes them.
             */
            operator fun invoke(reader: ResponseReader): CfCenterCollection {
                // Forced with !!, so a response with no __typename here fails with a
                // NullPointerException instead of yielding a partial object.
                val __typename = reader.j(fields[0])!!
                // Each element is read as a nested object into Item. The outer !! makes a missing
                // items list throw, while individual elements may still come back null.
                val items = reader.readList(fields[1]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { r: ResponseReader -> Item(r) }
                }!!
                return CfCenterCollection(__typename, items)
            }
        }
    }

    /**
     * One center entry, whose only payload is its optional today-item collection.
     */
    class Item(val __typename: String, val todayItemCollection: TodayItemCollection?) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is Item) return false
                if (__typename != other.__typename) return false
                if (todayItemCollection != other.todayItemCollection) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null todayItemCollection contributes 0. For example, Item("X", null) hashes to 31
            // * "X".hashCode().
            return 31 * __typename.hashCode() + (todayItemCollection?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Item(__typename=$__typename, todayItemCollection=$todayItemCollection)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // Passes a null marshaller when the center has no today-item collection, the
                    // same way Data handles a null center collection.
                    writer.writeObject(fields[1], todayItemCollection?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The todayItemCollection field carries the nullable flag true, which is why invoke
             * below does not force it.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.h("todayItemCollection", "todayItemCollection", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Item {
                val __typename = reader.j(fields[0])!!
                // Left nullable. A center without today items keeps __typename and a null
                // collection, and nothing is thrown.
                val todayItemCollection = reader.d(fields[1]) { r: ResponseReader ->
                    TodayItemCollection(r)
                }
                return Item(__typename, todayItemCollection)
            }
        }
    }

    /**
     * The same shape as CfCenterCollection one level deeper: a required __typename and a required
     * list whose elements, of type Item1, may be null.
     */
    class TodayItemCollection(val __typename: String, val items: List<Item1?>) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is TodayItemCollection) return false
                if (__typename != other.__typename) return false
                if (items != other.items) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combined as in CfCenterCollection. An empty list again adds 1, giving 31 *
            // __typename.hashCode() + 1.
            return 31 * __typename.hashCode() + items.hashCode()
        }

        override fun toString(): String {
            return "TodayItemCollection(__typename=$__typename, items=$items)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // Null elements are written as null objects, so the list keeps its original
                    // length when written back.
                    writer.writeList(fields[1], items) { list, listItemWriter ->
                        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.g("items", "items", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): TodayItemCollection {
                val __typename = reader.j(fields[0])!!
                // The !! applies to the list only. A today-item collection that lacks items
                // throws, while null entries inside it pass through as null.
                val items = reader.readList(fields[1]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { r: ResponseReader -> Item1(r) }
                }!!
                return TodayItemCollection(__typename, items)
            }
        }
    }

    /**
     * A today item whose payload exists only when its runtime type is CFEntryTodayItem, which
     * mirrors the inline fragment "... on CFEntryTodayItem" in the document.
     */
    class Item1(val __typename: String, val asCFEntryTodayItem: AsCFEntryTodayItem?) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is Item1) return false
                if (__typename != other.__typename) return false
                if (asCFEntryTodayItem != other.asCFEntryTodayItem) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + (asCFEntryTodayItem?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Item1(__typename=$__typename, asCFEntryTodayItem=$asCFEntryTodayItem)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // Writes the wrapper's fields as a fragment into this same object rather than
                    // under a nested key. When the wrapper is null, a null marshaller is passed.
                    writer.writeFragment(asCFEntryTodayItem?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The second entry is a fragment keyed on __typename, with a type condition naming
             * CFEntryTodayItem. The condition's type name must match the inline fragment in
             * QUERY_DOCUMENT.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("CFEntryTodayItem"))
                    ))
            )

            operator fun invoke(reader: ResponseReader): Item1 {
                val __typename = reader.j(fields[0])!!
                // Not forced with !!, so today items of other types keep a null asCFEntryTodayItem
                // and only their __typename.
                val asCFEntryTodayItem = reader.b(fields[1]) { r: ResponseReader ->
                    AsCFEntryTodayItem(r)
                }
                return Item1(__typename, asCFEntryTodayItem)
            }
        }
    }

    /**
     * The payload of a CFEntryTodayItem. Unlike the levels above, its entry is non-nullable, so
     * every instance has one.
     */
    class AsCFEntryTodayItem(val __typename: String, val entry: Entry) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is AsCFEntryTodayItem) return false
                if (__typename != other.__typename) return false
                if (entry != other.entry) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + entry.hashCode()
        }

        override fun toString(): String {
            return "AsCFEntryTodayItem(__typename=$__typename, entry=$entry)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // The entry is never null here, so its marshaller is written without a null
                    // check.
                    writer.writeObject(fields[1], entry.marshaller())
                }
            }
        }

        companion object {
            /**
             * The entry field is declared with the nullable flag false, which matches the !! in
             * invoke.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.h("entry", "entry", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCFEntryTodayItem {
                val __typename = reader.j(fields[0])!!
                // A CFEntryTodayItem without an entry throws a NullPointerException here, because
                // the constructor does not accept null.
                val entry = reader.d(fields[1]) { r: ResponseReader -> Entry(r) }!!
                return AsCFEntryTodayItem(__typename, entry)
            }
        }
    }

    /**
     * An entry of any content type. Each of the four wrappers is tied to a different type
     * condition, so a given __typename can match at most one of them, and the rest stay null.
     */
    class Entry(
            val __typename: String,
            val asCFEvent: AsCFEvent?,
            val asCFNews: AsCFNews?,
            val asCFOffer: AsCFOffer?,
            val asCFStore: AsCFStore?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is Entry) return false
                if (__typename != other.__typename) return false
                if (asCFEvent != other.asCFEvent) return false
                if (asCFNews != other.asCFNews) return false
                if (asCFOffer != other.asCFOffer) return false
                if (asCFStore != other.asCFStore) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Folds the wrappers in declaration order. For example, with all four wrappers null
            // the result is 31^4 * __typename.hashCode(), which is 923521 times that hash,
            // wrapping on Int overflow.
            var result = 31 * __typename.hashCode() + (asCFEvent?.hashCode() ?: 0)
            result = 31 * result + (asCFNews?.hashCode() ?: 0)
            result = 31 * result + (asCFOffer?.hashCode() ?: 0)
            result = 31 * result + (asCFStore?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Entry(__typename=$__typename, asCFEvent=$asCFEvent, asCFNews=$asCFNews, asCFOffer=$asCFOffer, asCFStore=$asCFStore)"
        }

        /**
         * Writes __typename and then each wrapper as a flat fragment; the null wrappers pass null
         * marshallers.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    writer.writeFragment(asCFEvent?.marshaller())
                    writer.writeFragment(asCFNews?.marshaller())
                    writer.writeFragment(asCFOffer?.marshaller())
                    writer.writeFragment(asCFStore?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The indices 1 to 4 must stay in the order event, news, offer, store, because invoke
             * reads them by those indices. Each type name must match an inline fragment in the
             * document.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("CFEvent"))
                    )),
                    ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("CFNews"))
                    )),
                    ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("CFOffer"))
                    )),
                    ResponseField.forFragment("__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("CFStore"))
                    ))
            )

            /**
             * Each wrapper is read from the same reader against its own condition. None of them is
             * forced with !!, so an entry whose type matches no condition ends up with all four
             * wrappers null.
             */
            operator fun invoke(reader: ResponseReader): Entry {
                val __typename = reader.j(fields[0])!!
                val asCFEvent = reader.b(fields[1]) { r: ResponseReader ->
                    AsCFEvent(r)
                }
                val asCFNews = reader.b(fields[2]) { r: ResponseReader ->
                    AsCFNews(r)
                }
                val asCFOffer = reader.b(fields[3]) { r: ResponseReader ->
                    AsCFOffer(r)
                }
                val asCFStore = reader.b(fields[4]) { r: ResponseReader ->
                    AsCFStore(r)
                }
                return Entry(__typename, asCFEvent, asCFNews, asCFOffer, asCFStore)
            }
        }
    }

    /**
     * An event-typed entry. Its data lives in Fragments, which is read from the same JSON object
     * instead of a nested one.
     */
    class AsCFEvent(val __typename: String, val fragments: Fragments) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is AsCFEvent) return false
                if (__typename != other.__typename) return false
                if (fragments != other.fragments) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + fragments.hashCode()
        }

        override fun toString(): String {
            return "AsCFEvent(__typename=$__typename, fragments=$fragments)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    // Writes the fragment fields into the same writer, after __typename, so they
                    // come out flat, just as the fragment spread places them in the response.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the parsed event summary fragment. It is non-nullable, because the surrounding
         * wrapper exists only when the type matched.
         */
        class Fragments(val eventArticleSummaryFragment: EventArticleSummaryFragment) {

            override fun equals(other: Any?): Boolean {
                if (this !== other) {
                    if (other !is Fragments) return false
                    if (eventArticleSummaryFragment != other.eventArticleSummaryFragment) return false
                }
                return true
            }

            override fun hashCode(): Int {
                return eventArticleSummaryFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(eventArticleSummaryFragment=$eventArticleSummaryFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Delegates the whole writing of the summary fields to the fragment's own
                        // marshaller.
                        writer.writeFragment(eventArticleSummaryFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * A fragment field with no type conditions, so reading it does not depend on
                 * matching a type name at this level.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Forced with !!, so a null result from reading the fragment throws, rather
                    // than building a wrapper without its summary.
                    val eventArticleSummaryFragment = reader.b(fields[0]) { r: ResponseReader ->
                        EventArticleSummaryFragment(r)
                    }!!
                    return Fragments(eventArticleSummaryFragment)
                }
            }
        }

        companion object {
            /**
             * Only fields[0] is read in this companion. The fragment is read by Fragments through
             * its own fields array.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCFEvent {
                val __typename = reader.j(fields[0])!!
                // Passes the same reader, not a nested one, because the fragment's fields sit on
                // the same JSON object as __typename.
                val fragments = Fragments(reader)
                return AsCFEvent(__typename, fragments)
            }
        }
    }

    /**
     * The news counterpart of AsCFEvent. It reads and writes in the same way, holding
     * NewsArticleSummaryFragment.
     */
    class AsCFNews(val __typename: String, val fragments: Fragments) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is AsCFNews) return false
                if (__typename != other.__typename) return false
                if (fragments != other.fragments) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + fragments.hashCode()
        }

        override fun toString(): String {
            return "AsCFNews(__typename=$__typename, fragments=$fragments)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        class Fragments(val newsArticleSummaryFragment: NewsArticleSummaryFragment) {

            override fun equals(other: Any?): Boolean {
                if (this !== other) {
                    if (other !is Fragments) return false
                    if (newsArticleSummaryFragment != other.newsArticleSummaryFragment) return false
                }
                return true
            }

            override fun hashCode(): Int {
                return newsArticleSummaryFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(newsArticleSummaryFragment=$newsArticleSummaryFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // Here the fragment's marshaller is reached through toMarshaller(), unlike
                        // the event, offer and store wrappers, which call marshaller().
                        writer.writeFragment(newsArticleSummaryFragment.toMarshaller())
                    }
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val newsArticleSummaryFragment = reader.b(fields[0]) { r: ResponseReader ->
                        NewsArticleSummaryFragment(r)
                    }!!
                    return Fragments(newsArticleSummaryFragment)
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCFNews {
                val __typename = reader.j(fields[0])!!
                val fragments = Fragments(reader)
                return AsCFNews(__typename, fragments)
            }
        }
    }

    /**
     * The offer counterpart of AsCFEvent. It reads __typename, then its Fragments from the same
     * reader, and writes them back flat.
     */
    class AsCFOffer(val __typename: String, val fragments: Fragments) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is AsCFOffer) return false
                if (__typename != other.__typename) return false
                if (fragments != other.fragments) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + fragments.hashCode()
        }

        override fun toString(): String {
            return "AsCFOffer(__typename=$__typename, fragments=$fragments)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        class Fragments(val offerArticleSummaryFragment: OfferArticleSummaryFragment) {

            override fun equals(other: Any?): Boolean {
                if (this !== other) {
                    if (other !is Fragments) return false
                    if (offerArticleSummaryFragment != other.offerArticleSummaryFragment) return false
                }
                return true
            }

            override fun hashCode(): Int {
                return offerArticleSummaryFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(offerArticleSummaryFragment=$offerArticleSummaryFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(offerArticleSummaryFragment.marshaller())
                    }
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val offerArticleSummaryFragment = reader.b(fields[0]) { r: ResponseReader ->
                        OfferArticleSummaryFragment(r)
                    }!!
                    return Fragments(offerArticleSummaryFragment)
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCFOffer {
                val __typename = reader.j(fields[0])!!
                val fragments = Fragments(reader)
                return AsCFOffer(__typename, fragments)
            }
        }
    }

    /**
     * The store counterpart of AsCFEvent, built on StoreArticleSummaryFragment in the same flat
     * read and write pattern.
     */
    class AsCFStore(val __typename: String, val fragments: Fragments) {

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other !is AsCFStore) return false
                if (__typename != other.__typename) return false
                if (fragments != other.fragments) return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 31 * __typename.hashCode() + fragments.hashCode()
        }

        override fun toString(): String {
            return "AsCFStore(__typename=$__typename, fragments=$fragments)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(fields[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the parsed store summary. Its invoke forces the read result with !!, like the
         * other three Fragments classes.
         */
        class Fragments(val storeArticleSummaryFragment: StoreArticleSummaryFragment) {

            override fun equals(other: Any?): Boolean {
                if (this !== other) {
                    if (other !is Fragments) return false
                    if (storeArticleSummaryFragment != other.storeArticleSummaryFragment) return false
                }
                return true
            }

            override fun hashCode(): Int {
                return storeArticleSummaryFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(storeArticleSummaryFragment=$storeArticleSummaryFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(storeArticleSummaryFragment.marshaller())
                    }
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val storeArticleSummaryFragment = reader.b(fields[0]) { r: ResponseReader ->
                        StoreArticleSummaryFragment(r)
                    }!!
                    return Fragments(storeArticleSummaryFragment)
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.i("__typename", "__typename", null, false, null),
                    ResponseField.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCFStore {
                val __typename = reader.j(fields[0])!!
                // The same reader is reused, so the store summary fields are read from the entry
                // object itself.
                val fragments = Fragments(reader)
                return AsCFStore(__typename, fragments)
            }
        }
    }

    /**
     * Shared constants of the operation: the query text, its fixed identifier and the operation
     * name.
     */
    companion object {
        /**
         * In the raw string, ${'$'} yields a literal $, because a bare $centerSlug would be taken
         * as a Kotlin template. trimMargin strips each "|" margin before minify compacts the text.
         * Besides the four summary fragments, the document defines the hero image, occurrence and
         * booking fragments that they spread. The sub-collections are capped at 80 occurrences and
         * 15 experiences, and the three booking error cases alias errorCategory as failure,
         * setupError and serverError.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query Today(${'$'}centerSlug: String!) {
        |  cfCenterCollection: cfCentreCollection(where: {slug: ${'$'}centerSlug}, limit: 1) {
        |    __typename
        |    items {
        |      __typename
        |      todayItemCollection {
        |        __typename
        |        items {
        |          __typename
        |          ... on CFEntryTodayItem {
        |            entry {
        |              __typename
        |              ... on CFEvent {
        |                ...eventArticleSummaryFragment
        |              }
        |              ... on CFNews {
        |                ...newsArticleSummaryFragment
        |              }
        |              ... on CFOffer {
        |                ...offerArticleSummaryFragment
        |              }
        |              ... on CFStore {
        |                ...storeArticleSummaryFragment
        |              }
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment eventArticleSummaryFragment on CFEvent {
        |  sys {
        |    id
        |    __typename
        |  }
        |  __typename
        |  title
        |  shortDescription
        |  slug
        |  level
        |  physicalAddress
        |  hosted
        |  sponsored
        |  bodyCopy
        |  occurrencesCollection(limit: 80) {
        |    __typename
        |    items {
        |      __typename
        |      ...occurrencesFragment
        |    }
        |  }
        |  heroImageSet {
        |    __typename
        |    ...heroImageSetFragment
        |  }
        |  bookingInfo {
        |    __typename
        |    ... on BookingInfoFailure {
        |      failure: errorCategory
        |    }
        |    ... on BookingInfoSetupError {
        |      setupError: errorCategory
        |    }
        |    ... on BookingInfoServerError {
        |      serverError: errorCategory
        |    }
        |    ... on BookingInfoSuccess {
        |      ...bookingInfoSuccessFragment
        |    }
        |  }
        |  analyticsMetadata {
        |    __typename
        |    correlationId
        |  }
        |}
        |fragment heroImageSetFragment on CFHeroImageSet {
        |  __typename
        |  master {
        |    __typename
        |    url
        |  }
        |  standard {
        |    __typename
        |    url
        |  }
        |}
        |fragment occurrencesFragment on CFOccurrence {
        |  __typename
        |  sys {
        |    __typename
        |    id
        |  }
        |  startAt
        |  endAt
        |}
        |fragment bookingInfoSuccessFragment on BookingInfoSuccess {
        |  __typename
        |  maxTickets
        |  occurrencesBookability {
        |    __typename
        |    availableTickets
        |    bookableId
        |    occurrenceId
        |    isBookingClosed
        |    price {
        |      __typename
        |      amount
        |    }
        |  }
        |}
        |fragment newsArticleSummaryFragment on CFNews {
        |  sys {
        |    id
        |    __typename
        |  }
        |  __typename
        |  title
        |  shortDescription
        |  slug
        |  sponsored
        |  bodyCopy
        |  heroImageSet {
        |    __typename
        |    ...heroImageSetFragment
        |  }
        |  analyticsMetadata {
        |    __typename
        |    correlationId
        |  }
        |}
        |fragment offerArticleSummaryFragment on CFOffer {
        |  sys {
        |    id
        |    __typename
        |  }
        |  __typename
        |  title
        |  shortDescription
        |  slug
        |  startAt
        |  endAt
        |  sponsored
        |  bodyCopy
        |  heroImageSet {
        |    __typename
        |    ...heroImageSetFragment
        |  }
        |  analyticsMetadata {
        |    __typename
        |    correlationId
        |  }
        |}
        |fragment storeArticleSummaryFragment on CFStore {
        |  sys {
        |    id
        |    __typename
        |  }
        |  __typename
        |  slug
        |  title
        |  shortDescription
        |  heroImageSet {
        |    __typename
        |    ...heroImageSetFragment
        |  }
        |  experiencesCollection(limit: 15) {
        |    __typename
        |    items {
        |      __typename
        |      slug
        |      title
        |    }
        |  }
        |  retailer {
        |    __typename
        |    heroImageSet {
        |      __typename
        |      ...heroImageSetFragment
        |    }
        |  }
        |  analyticsMetadata {
        |    __typename
        |    correlationId
        |  }
        |}
            """.trimMargin())

        /**
         * A public compile-time constant returned by b(). It is not derived from QUERY_DOCUMENT
         * anywhere here.
         */
        const val QUERY_ID = "10fbc8e11b80aafb8f5644b50bb56e9a2f3e9d343bc7165a0681004274b84951"

        /**
         * A single shared instance returned by name(). The string "Today" matches the operation
         * name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Today"
        }
    }
}
