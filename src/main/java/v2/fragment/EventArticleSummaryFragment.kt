/*
 * Maps one event article record between a GraphQL-style response and typed Kotlin values, in both
 * directions, using the Apollo ResponseReader and ResponseFieldMarshaller interfaces. Each nested
 * class keeps a private fields array in its companion object. Its invoke operator builds an
 * instance by reading those entries, and its marshaller() writes them back, so index i names the
 * same property on both paths. Reading descends from the outer invoke into the nested invoke
 * operators, and writing descends through the nested marshaller() calls. Required values are
 * force-unwrapped while reading, so a missing one throws NullPointerException instead of yielding
 * a partial object.
 */
package v2.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import v2.type.BookingInfoFailureMessage
import v2.type.BookingInfoServerErrorMessage
import v2.type.BookingInfoSetupErrorMessage

/**
 * Holds the article's scalar fields plus four optional nested objects. sys and typename are the
 * only non-null properties, and they are the only two values that invoke forces with !!.
 */
data class EventArticleSummaryFragment(
    val sys: Sys,
    val typename: String,
    val title: String?,
    val shortDescription: String?,
    val slug: String?,
    val level: String?,
    val physicalAddress: String?,
    val hosted: String?,
    val sponsored: Boolean?,
    val bodyCopy: String?,
    val occurrencesCollection: OccurrencesCollection?,
    val heroImageSet: HeroImageSet?,
    val bookingInfo: BookingInfo?,
    val analyticsMetadata: AnalyticsMetadata?
) {
    /**
     * Identifier block of the article. Both properties are required, so a response lacking either
     * fails at the !! in invoke rather than producing a Sys.
     */
    data class Sys(
        val id: String,
        val typename: String
    ) {
        /**
         * Nothing is written when this is called; the lambda body runs only when marshal is
         * invoked with a writer, and it then writes id and typename under fields[0] and fields[1].
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], id)
                writer.writeString(fields[1], typename)
            }
        }

        /**
         * Equality depends only on id and typename, so two Sys values built from different
         * responses with the same pair compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sys) return false
            return id == other.id
                    && typename == other.typename
        }

        /**
         * Combines the two hashes with the usual multiplier 31. If id hashes to 5 and typename to
         * 7, the result is 5 * 31 + 7 = 162.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + typename.hashCode()
            return result
        }

        override fun toString(): String {
            // The label __typename is the response key rather than the Kotlin property name, so
            // the log output mirrors the response shape. The other toString overrides use the same
            // label.
            return "Sys(id=$id, __typename=$typename)"
        }

        companion object {
            /**
             * Index 0 is id and index 1 is __typename. marshaller and invoke both address entries
             * by these indexes, so reordering the array without updating both breaks the mapping.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("id","id", null, false, null),
                ResponseField.g.i("__typename","__typename", null, false, null)
            )
            /**
             * Sys has no constructor taking a ResponseReader, so Sys(reader) resolves to this
             * operator. Both values come from reader calls on fields[0] and fields[1], and each is
             * forced with !!.
             */
            operator fun invoke(reader: ResponseReader): Sys {
                return Sys(
                    id = reader.j(fields[0])!!,
                    typename = reader.j(fields[1])!!
                )
            }
        }
    }

    /**
     * One element of the occurrences list: the response typename plus a wrapper around an
     * OccurrencesFragment built from the same object.
     */
    data class Item(
        val typename: String,
        val fragments: Fragments
    ) {
        /**
         * The typename is written under fields[0]. The Fragments marshaller then receives the same
         * writer, so the fragment's content lands in this item's object and not under a separate
         * key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                fragments.marshaller().marshal(writer)
            }
        }

        override fun toString(): String {
            return "Item(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Keeps the fragment data apart from the item's own fields. Its single property is
         * required.
         */
        data class Fragments(
            val occurrencesFragment: OccurrencesFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(occurrencesFragment.marshaller())
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.g.e("__typename","__typename", null)
                )
                /**
                 * The lambda turns the reader it is given into an OccurrencesFragment. The result
                 * of the reader call is forced with !!, so a null there throws
                 * NullPointerException before any Fragments is built.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.b(fields[0]) {
                        OccurrencesFragment(it)
                    }!!.let {
                        Fragments(
                            occurrencesFragment = it
                        )
                    }
                }
            }
        }
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.i("__typename","__typename", null, false, null)
            )
            /**
             * Named arguments are evaluated in the written order, so the typename is taken from
             * the reader before Fragments.invoke uses that same reader for the fragment.
             */
            operator fun invoke(reader: ResponseReader): Item {
                return Item(
                    typename = reader.j(fields[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * Container for the article's occurrences. items is non-null, and the type allows an empty
     * list.
     */
    data class OccurrencesCollection(
        val typename: String,
        val items: List<Item>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                // The list lambda receives the items and an item writer. Each element is written
                // as one object through its own marshaller, in list order.
                writer.writeList(fields[1], items) { it, itemWriter ->
                    it?.forEach {
                        itemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

        override fun toString(): String {
            return "OccurrencesCollection(__typename=$typename, items=$items)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.g("items","items", null, false, null)
            )
            /**
             * Reads the typename first, then the list. Each list element is read as an object and
             * turned into an Item by Item's companion invoke. The list as a whole is forced with
             * !!, so a null list throws.
             */
            operator fun invoke(reader: ResponseReader): OccurrencesCollection {
                return OccurrencesCollection(
                    typename = reader.j(fields[0])!!,
                    items = reader.readList(fields[1]) {
                        it.readObject {
                            Item(it)
                        }
                    }!!
                )
            }
        }
    }

    /**
     * Hero image wrapper, built the same way as Item: the response typename plus a Fragments
     * holding a HeroImageSetFragment.
     */
    data class HeroImageSet(
        val typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                // As in Item.marshaller, the fragment writes through the same writer after the
                // typename.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun toString(): String {
            return "HeroImageSet(__typename=$typename, fragments=$fragments)"
        }

        data class Fragments(
            val heroImageSetFragment: HeroImageSetFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(heroImageSetFragment.marshaller())
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.g.e("__typename","__typename", null)
                )
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.b(fields[0]) {
                        // Unlike the other Fragments wrappers, this one builds its fragment
                        // through a named read function instead of an invoke-style call on the
                        // fragment type.
                        HeroImageSetFragment.read(it)
                    }!!.let {
                        Fragments(
                            heroImageSetFragment = it
                        )
                    }
                }
            }
        }
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.i("__typename","__typename", null, false, null)
            )
            /**
             * The typename is read before the fragment, from the same reader, in argument order.
             */
            operator fun invoke(reader: ResponseReader): HeroImageSet {
                return HeroImageSet(
                    typename = reader.j(fields[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * One possible shape of bookingInfo. failure is optional and stays null when no value comes
     * back for fields[1].
     */
    data class AsBookingInfoFailure(
        val typename: String,
        val failure: BookingInfoFailureMessage?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                // Because rawValue is reached through a safe call, a null failure writes null.
                // Otherwise the enum's raw string is written, which is the same form that invoke
                // passes to safeValueOf.
                writer.writeString(fields[1], failure?.rawValue)
            }
        }

        override fun toString(): String {
            return "AsBookingInfoFailure(__typename=$typename, failure=$failure)"
        }

        companion object {
            /**
             * The second entry lists failure and errorCategory as its two names. The setup and
             * server error shapes use errorCategory as well, each with its own first name.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.d("failure", "errorCategory", null, true, null)
            )
            /**
             * safeValueOf is reached only through ?.let on a non-null value, so a null value
             * leaves failure null without calling it.
             */
            operator fun invoke(reader: ResponseReader): AsBookingInfoFailure {
                return AsBookingInfoFailure(
                    typename = reader.j(fields[0])!!,
                    failure = reader.j(fields[1])?.let { BookingInfoFailureMessage.safeValueOf(it) }
                )
            }
        }
    }

    /**
     * Setup-error shape of bookingInfo. It parallels AsBookingInfoFailure but is typed with
     * BookingInfoSetupErrorMessage.
     */
    data class AsBookingInfoSetupError(
        val typename: String,
        val setupError: BookingInfoSetupErrorMessage?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                writer.writeString(fields[1], setupError?.rawValue)
            }
        }

        override fun toString(): String {
            return "AsBookingInfoSetupError(__typename=$typename, setupError=$setupError)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.d("setupError", "errorCategory", null, true, null)
            )
            /**
             * Null is handled the same way as in AsBookingInfoFailure.invoke: the conversion
             * through BookingInfoSetupErrorMessage.safeValueOf is skipped when the value is null.
             */
            operator fun invoke(reader: ResponseReader): AsBookingInfoSetupError {
                return AsBookingInfoSetupError(
                    typename = reader.j(fields[0])!!,
                    setupError = reader.j(fields[1])?.let { BookingInfoSetupErrorMessage.safeValueOf(it) }
                )
            }
        }
    }

    /**
     * Server-error shape of bookingInfo. A null serverError is written as null, and a non-null one
     * goes through safeValueOf only when read.
     */
    data class AsBookingInfoServerError(
        val typename: String,
        val serverError: BookingInfoServerErrorMessage?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                writer.writeString(fields[1], serverError?.rawValue)
            }
        }

        override fun toString(): String {
            return "AsBookingInfoServerError(__typename=$typename, serverError=$serverError)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.d("serverError", "errorCategory", null, true, null)
            )
            operator fun invoke(reader: ResponseReader): AsBookingInfoServerError {
                return AsBookingInfoServerError(
                    typename = reader.j(fields[0])!!,
                    serverError = reader.j(fields[1])?.let { BookingInfoServerErrorMessage.safeValueOf(it) }
                )
            }
        }
    }

    /**
     * Success shape of bookingInfo. Besides typename it has no scalar of its own and carries its
     * data in a BookingInfoSuccessFragment.
     */
    data class AsBookingInfoSuccess(
        val typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                fragments.marshaller().marshal(writer)
            }
        }

        override fun toString(): String {
            return "AsBookingInfoSuccess(__typename=$typename, fragments=$fragments)"
        }

        data class Fragments(
            val bookingInfoSuccessFragment: BookingInfoSuccessFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(bookingInfoSuccessFragment.marshaller())
                }
            }

            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.g.e("__typename","__typename", null)
                )
                /**
                 * The result is forced with !!, so a null throws and an AsBookingInfoSuccess never
                 * exists without its fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return reader.b(fields[0]) {
                        BookingInfoSuccessFragment(it)
                    }!!.let {
                        Fragments(
                            bookingInfoSuccessFragment = it
                        )
                    }
                }
            }
        }
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.i("__typename","__typename", null, false, null)
            )
            /**
             * As in the other wrappers, typename is read first and the same reader then goes to
             * Fragments.invoke.
             */
            operator fun invoke(reader: ResponseReader): AsBookingInfoSuccess {
                return AsBookingInfoSuccess(
                    typename = reader.j(fields[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * Holds one typename plus four optional variants, each filled from its own conditional entry
     * in fields. Which variants are non-null depends on the reader calls on fields[1] to
     * fields[4]; no code in this class requires exactly one of them to be set.
     */
    data class BookingInfo(
        val typename: String,
        val asBookingInfoFailure: AsBookingInfoFailure?,
        val asBookingInfoSetupError: AsBookingInfoSetupError?,
        val asBookingInfoServerError: AsBookingInfoServerError?,
        val asBookingInfoSuccess: AsBookingInfoSuccess?
    ) {
        /**
         * Writes the typename, then passes each variant to writeFragment in this order: failure,
         * setup error, server error, success. A null variant passes null here rather than being
         * skipped.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                writer.writeFragment(asBookingInfoFailure?.marshaller())
                writer.writeFragment(asBookingInfoSetupError?.marshaller())
                writer.writeFragment(asBookingInfoServerError?.marshaller())
                writer.writeFragment(asBookingInfoSuccess?.marshaller())
            }
        }

        override fun toString(): String {
            return "BookingInfo(__typename=$typename, asBookingInfoFailure=$asBookingInfoFailure, asBookingInfoSetupError=$asBookingInfoSetupError, asBookingInfoServerError=$asBookingInfoServerError, asBookingInfoSuccess=$asBookingInfoSuccess)"
        }

        companion object {
            /**
             * Entries 1 to 4 each carry a one-element condition list naming one type:
             * BookingInfoFailure, BookingInfoSetupError, BookingInfoServerError or
             * BookingInfoSuccess. Their index order matches the four variant properties in invoke
             * and must stay in step with it.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.e("__typename","__typename", listOf(
                    ResponseField.c.a.a(arrayOf("BookingInfoFailure")))),
                ResponseField.g.e("__typename","__typename", listOf(
                    ResponseField.c.a.a(arrayOf("BookingInfoSetupError")))),
                ResponseField.g.e("__typename","__typename", listOf(
                    ResponseField.c.a.a(arrayOf("BookingInfoServerError")))),
                ResponseField.g.e("__typename","__typename", listOf(
                    ResponseField.c.a.a(arrayOf("BookingInfoSuccess")))))
            /**
             * Each variant is built by its own invoke from the reader handed to the lambda. Those
             * results are not forced, so any variant may be null, while typename from fields[0]
             * must be present.
             */
            operator fun invoke(reader: ResponseReader): BookingInfo {
                return BookingInfo(
                    typename = reader.j(fields[0])!!,
                    asBookingInfoFailure = reader.b(fields[1]) {
                        AsBookingInfoFailure.invoke(it)
                    },
                    asBookingInfoSetupError = reader.b(fields[2]) {
                        AsBookingInfoSetupError.invoke(it)
                    },
                    asBookingInfoServerError = reader.b(fields[3]) {
                        AsBookingInfoServerError.invoke(it)
                    },
                    asBookingInfoSuccess = reader.b(fields[4]) {
                        AsBookingInfoSuccess.invoke(it)
                    }
                )
            }
        }
    }

    /**
     * Optional tracking block. Only typename is required, and correlationId may be null.
     */
    data class AnalyticsMetadata(
        val typename: String,
        val correlationId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                writer.writeString(fields[1], correlationId)
            }
        }

        override fun toString(): String {
            return "AnalyticsMetadata(__typename=$typename, correlationId=$correlationId)"
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename","__typename", null, false, null),
                ResponseField.g.i("correlationId","correlationId", null, true, null)
            )
            /**
             * correlationId is taken without !!, so a missing value gives null rather than an
             * exception.
             */
            operator fun invoke(reader: ResponseReader): AnalyticsMetadata {
                return AnalyticsMetadata(
                    typename = reader.j(fields[0])!!,
                    correlationId = reader.j(fields[1])
                )
            }
        }
    }

    /**
     * Writes all fourteen properties in fields order, 0 to 13. Nested objects go through their own
     * marshaller(), and for the four optional ones a null property passes null instead of a
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeObject(fields[0], sys.marshaller())
            writer.writeString(fields[1], typename)
            writer.writeString(fields[2], title)
            writer.writeString(fields[3], shortDescription)
            writer.writeString(fields[4], slug)
            writer.writeString(fields[5], level)
            writer.writeString(fields[6], physicalAddress)
            writer.writeString(fields[7], hosted)
            // sponsored is the only scalar in the outer object that goes through writeBoolean
            // instead of writeString.
            writer.writeBoolean(fields[8], sponsored)
            writer.writeString(fields[9], bodyCopy)
            writer.writeObject(fields[10], occurrencesCollection?.marshaller())
            writer.writeObject(fields[11], heroImageSet?.marshaller())
            writer.writeObject(fields[12], bookingInfo?.marshaller())
            writer.writeObject(fields[13], analyticsMetadata?.marshaller())
        }
    }

    /**
     * Compares all fourteen properties with ==. Nested values therefore use their own equals, and
     * null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventArticleSummaryFragment) return false
        return sys == other.sys
                && typename == other.typename
                && title == other.title
                && shortDescription == other.shortDescription
                && slug == other.slug
                && level == other.level
                && physicalAddress == other.physicalAddress
                && hosted == other.hosted
                && sponsored == other.sponsored
                && bodyCopy == other.bodyCopy
                && occurrencesCollection == other.occurrencesCollection
                && heroImageSet == other.heroImageSet
                && bookingInfo == other.bookingInfo
                && analyticsMetadata == other.analyticsMetadata
    }

    /**
     * Folds the properties in declaration order with multiplier 31, and a null adds 0. With sys
     * hashing to 1, typename to 2 and every other property null, the first steps give 1 * 31 + 2 =
     * 33. The twelve null steps then make it 33 * 31^12, wrapped in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = sys.hashCode()
        result = 31 * result + typename.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (physicalAddress?.hashCode() ?: 0)
        result = 31 * result + (hosted?.hashCode() ?: 0)
        result = 31 * result + (sponsored?.hashCode() ?: 0)
        result = 31 * result + (bodyCopy?.hashCode() ?: 0)
        result = 31 * result + (occurrencesCollection?.hashCode() ?: 0)
        result = 31 * result + (heroImageSet?.hashCode() ?: 0)
        result = 31 * result + (bookingInfo?.hashCode() ?: 0)
        result = 31 * result + (analyticsMetadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventArticleSummaryFragment(sys=$sys, __typename=$typename, title=$title, shortDescription=$shortDescription, slug=$slug, level=$level, physicalAddress=$physicalAddress, hosted=$hosted, sponsored=$sponsored, bodyCopy=$bodyCopy, occurrencesCollection=$occurrencesCollection, heroImageSet=$heroImageSet, bookingInfo=$bookingInfo, analyticsMetadata=$analyticsMetadata)"
    }

    companion object {
        /**
         * marshaller and invoke both use this order, indexes 0 to 13. Entry 10 is the only one
         * with arguments: a fixed map with limit set to the string "80", created once with the
         * companion and shared by every read and write.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.g.h("sys","sys", null, false, null),
            ResponseField.g.i("__typename","__typename", null, false, null),
            ResponseField.g.i("title","title", null, true, null),
            ResponseField.g.i("shortDescription","shortDescription", null, true, null),
            ResponseField.g.i("slug","slug", null, true, null),
            ResponseField.g.i("level","level", null, true, null),
            ResponseField.g.i("physicalAddress","physicalAddress", null, true, null),
            ResponseField.g.i("hosted","hosted", null, true, null),
            ResponseField.g.a("sponsored","sponsored", null, true, null),
            ResponseField.g.i("bodyCopy","bodyCopy", null, true, null),
            ResponseField.g.h(
              "occurrencesCollection", "occurrencesCollection",
              mapOf("limit" to "80"), true,
              null
            ),
            ResponseField.g.h("heroImageSet","heroImageSet", null, true, null),
            ResponseField.g.h("bookingInfo","bookingInfo", null, true, null),
            ResponseField.g.h("analyticsMetadata","analyticsMetadata", null, true, null)
        )
        /**
         * Builds the article in the same index order as fields. Only sys and typename are forced
         * with !!, so every other property may come back null. The nested objects are built by
         * their companions' invoke operators inside the reader lambdas.
         */
        operator fun invoke(reader: ResponseReader): EventArticleSummaryFragment {
            return EventArticleSummaryFragment(
                sys = reader.d(fields[0]) {
                    Sys.invoke(it)
                }!!,
                typename = reader.j(fields[1])!!,
                title = reader.j(fields[2]),
                shortDescription = reader.j(fields[3]),
                slug = reader.j(fields[4]),
                level = reader.j(fields[5]),
                physicalAddress = reader.j(fields[6]),
                hosted = reader.j(fields[7]),
                sponsored = reader.h(fields[8]),
                bodyCopy = reader.j(fields[9]),
                occurrencesCollection = reader.d(fields[10]) {
                    // The Item values in this collection are produced one level down, by
                    // OccurrencesCollection.invoke.
                    OccurrencesCollection.invoke(it)
                },
                heroImageSet = reader.d(fields[11]) {
                    HeroImageSet.invoke(it)
                },
                bookingInfo = reader.d(fields[12]) {
                    BookingInfo.invoke(it)
                },
                analyticsMetadata = reader.d(fields[13]) {
                    AnalyticsMetadata.invoke(it)
                }
            )
        }
    }
}
