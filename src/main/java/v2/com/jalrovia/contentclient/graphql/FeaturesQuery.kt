/*
 * Describes a GraphQL query named Features that asks for feature-management features scoped to
 * "JalroviaPlus", with the nested classes Data, Feature, Rule and Result following the nested
 * selection in QUERY_DOCUMENT. Parsing starts at c(): it returns a DataReader, which hands the
 * reader to Data.invoke, and each invoke then builds the next level down through list readers.
 * Each nested class keeps a private RESPONSE_FIELDS array, and its invoke and marshaller both
 * address fields by index into that array. The field order in each array must therefore match both
 * invoke and marshaller, and the names in the array must match the query text.
 */
package v2.com.jalrovia.contentclient.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.g_2
import com.apollographql.apollo.api.internal.h_2
import com.apollographql.apollo.api.internal.j_2
import com.apollographql.apollo.api.k_2
import com.apollographql.apollo.api.l
import com.apollographql.apollo.api.m
import okio.ByteString
import v2.type.CustomType

/**
 * Holds no state of its own; every override returns a companion constant, a fresh object or a
 * value computed from its arguments.
 */
class FeaturesQuery() : m<FeaturesQuery.Data, FeaturesQuery.Data, k_2.b> {
    override fun b(): String = OPERATION_ID

    override fun d(): String = QUERY_DOCUMENT

    override fun name(): l = OPERATION_NAME

    /**
     * Passes this object and all three arguments unchanged to g_2.a and returns its result; no
     * bytes are built in this class.
     */
    override fun a(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        g_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Each call creates a new DataReader, and that reader only forwards to Data.invoke.
     */
    override fun c(): j_2<Data> = DataReader()

    // The query data is handed out unchanged.
    override fun e(data: Data): Data = data

    /**
     * Returns the same shared k_2.a_4 value on every call.
     */
    override fun f(): k_2.b = k_2.a_4

    /**
     * The property is named after the response alias "features"; the underlying field in the query
     * is featureManagementFeatures.
     */
    class Data(
        val features: List<Feature>
    ) : k_2.a {
        /**
         * Writes the single features field from index 0; a null element in the list is passed on
         * as a null marshaller.
         */
        override fun a(): com.apollographql.apollo.api.internal.k_2 {
            return object : com.apollographql.apollo.api.internal.k_2 {
                override fun a(writer: com.apollographql.apollo.api.internal.m) {
                    writer.d(RESPONSE_FIELDS[0], features) { value, listItemWriter ->
                        value?.forEach { listItemWriter.a(it?.marshaller) }
                    }
                }
            }
        }
        /**
         * Two Data objects are equal when their lists hold equal Features in the same order,
         * because List equality calls Feature.equals element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return features == other.features
        }

        override fun hashCode(): Int = features.hashCode()

        override fun toString(): String = "Data(features=$features)"

        companion object {
            /**
             * The name, the field and the scope argument here repeat the alias, field and argument
             * in QUERY_DOCUMENT, so a change to one must be made in the other too.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.g("features", "featureManagementFeatures", mapOf(
                    "scope" to "JalroviaPlus"
                ), false, null)
            )

            /**
             * Each list item is built through Feature.invoke; if the reader yields null for the
             * list, the cast to the non-null List type throws instead of returning an empty Data.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Data =
                Data(
                    reader.k(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.b { obj -> Feature(obj) }
                    } as List<Feature>
                )
        }
    }

    /**
     * defaultResult is the only nullable property here; it is the entry declared with
     * CustomType.FEATUREMANAGEMENTRESULT, so its runtime type depends on how that custom type is
     * read.
     */
    class Feature(
        val __typename: String,
        val featureSlug: String,
        val type: String,
        val defaultResult: Any?,
        val rules: List<Rule>
    ) {
        /**
         * A new marshaller object is made on every get, and it writes the five fields in the same
         * index order that invoke reads them.
         */
        val marshaller: com.apollographql.apollo.api.internal.k_2
            get() {
                return object : com.apollographql.apollo.api.internal.k_2 {
                    override fun a(writer: com.apollographql.apollo.api.internal.m) {
                        writer.f(Feature.RESPONSE_FIELDS[0], __typename)
                        writer.f(Feature.RESPONSE_FIELDS[1], featureSlug)
                        writer.f(Feature.RESPONSE_FIELDS[2], type)
                        // The cast holds because index 3 is the entry built by ResponseField.g.b
                        // with a CustomType, unlike the string entries at indices 0 to 2.
                        writer.b(Feature.RESPONSE_FIELDS[3] as ResponseField.d_2, defaultResult)
                        writer.d(Feature.RESPONSE_FIELDS[4], rules) { value, listItemWriter ->
                            value?.forEach { listItemWriter.a(it?.marshaller) }
                        }
                    }
                }
            }

        /**
         * Compares all five properties; defaultResult and rules use the equals of their runtime
         * values, so two Features that differ only in the rules' order are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Feature) return false

            if (__typename != other.__typename) return false
            if (featureSlug != other.featureSlug) return false
            if (type != other.type) return false
            if (defaultResult != other.defaultResult) return false
            if (rules != other.rules) return false

            return true
        }

        /**
         * Uses the usual multiplier of 31 over the same five properties that equals checks; a null
         * defaultResult contributes 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + featureSlug.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (defaultResult?.hashCode() ?: 0)
            result = 31 * result + rules.hashCode()
            return result
        }

        override fun toString(): String {
            return "Feature(__typename=$__typename, featureSlug=$featureSlug, type=$type, defaultResult=$defaultResult, rules=$rules)"
        }

        companion object {
            /**
             * The fourth argument is true only for defaultResult, the one property that invoke
             * leaves nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", null, false, null),
                ResponseField.g.i("featureSlug", "featureSlug", null, false, null),
                ResponseField.g.i("type", "type", null, false, null),
                ResponseField.g.b(
                    "defaultResult",
                    "defaultResult",
                    null,
                    true,
                    CustomType.FEATUREMANAGEMENTRESULT,
                    null
                ),
                ResponseField.g.g("rules", "rules", null, false, null)
            )

            /**
             * The three string fields are forced with !!, so a null __typename, featureSlug or
             * type throws; defaultResult may stay null, and rules is cast as in Data.invoke.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Feature = Feature(
                reader.j(RESPONSE_FIELDS[0])!!,
                reader.j(RESPONSE_FIELDS[1])!!,
                reader.j(RESPONSE_FIELDS[2])!!,
                reader.c(RESPONSE_FIELDS[3] as ResponseField.d_2),
                reader.k(RESPONSE_FIELDS[4]) { listItemReader ->
                    listItemReader.b { reader ->
                        Rule(
                            reader
                        )
                    }
                } as List<Rule>
            )
        }
    }

    /**
     * condition is non-null Any, read from the FEATUREMANAGEMENTCONDITION custom type; equality
     * and hashing depend on that runtime value.
     */
    class Rule(
        val __typename: String,
        val condition: Any,
        val results: List<Result>
    ) {
        val marshaller: com.apollographql.apollo.api.internal.k_2
            get() {
                return object : com.apollographql.apollo.api.internal.k_2 {
                    override fun a(writer: com.apollographql.apollo.api.internal.m) {
                        writer.f(Rule.RESPONSE_FIELDS[0], __typename)
                        // The cast holds for the same reason as in Feature: index 1 is the entry
                        // built with a CustomType.
                        writer.b(Rule.RESPONSE_FIELDS[1] as ResponseField.d_2, condition)
                        writer.d(Rule.RESPONSE_FIELDS[2], results) { value, listItemWriter ->
                            value?.forEach { listItemWriter.a(it?.marshaller) }
                        }
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false

            if (__typename != other.__typename) return false
            if (condition != other.condition) return false
            if (results != other.results) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // No null guard is needed, because the constructor requires condition to be non-null.
            result = 31 * result + condition.hashCode()
            result = 31 * result + results.hashCode()
            return result
        }

        override fun toString(): String {
            return "Rule(__typename=$__typename, condition=$condition, results=$results)"
        }

        companion object {
            /**
             * Here the condition entry has false as its fourth argument, which matches the !! that
             * invoke applies to it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", null, false, null),
                ResponseField.g.b(
                    "condition",
                    "condition",
                    null,
                    false,
                    CustomType.FEATUREMANAGEMENTCONDITION,
                    null
                ),
                ResponseField.g.g("results", "results", null, false, null)
            )

            /**
             * A null condition or __typename from the reader throws at the !!, and each results
             * item is built through Result.invoke.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Rule = Rule(
                reader.j(RESPONSE_FIELDS[0])!!,
                reader.c<Any>(RESPONSE_FIELDS[1] as ResponseField.d_2)!!,
                reader.k(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.b { reader ->
                        Result(
                            reader
                        )
                    }
                } as List<Result>
            )
        }
    }

    /**
     * distribution is a non-null Double, while cohortName and result may be null because their
     * entries are marked true.
     */
    class Result(
        val __typename: String,
        val distribution: Double,
        val cohortName: String?,
        val result: Any?
    ) {
        val marshaller: com.apollographql.apollo.api.internal.k_2
            get() {
                return object : com.apollographql.apollo.api.internal.k_2 {
                    override fun a(writer: com.apollographql.apollo.api.internal.m) {
                        writer.f(Result.RESPONSE_FIELDS[0], __typename)
                        // Only the Double field is written through h; the other scalars are
                        // written through f or, for the custom type, through b.
                        writer.h(Result.RESPONSE_FIELDS[1], distribution)
                        writer.f(Result.RESPONSE_FIELDS[2], cohortName)
                        writer.b(Result.RESPONSE_FIELDS[3] as ResponseField.d_2, result)
                    }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (__typename != other.__typename) return false
            // compareTo is used instead of ==, so equality agrees with Double.hashCode: two NaN
            // distributions compare equal, while 0.0 and -0.0 do not, although == would treat them
            // the other way round.
            if (distribution.compareTo(other.distribution) != 0) return false
            if (cohortName != other.cohortName) return false
            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int {
            // The local variable is named result1 because the property result is read on the last
            // step.
            var result1 = __typename.hashCode()
            result1 = 31 * result1 + distribution.hashCode()
            result1 = 31 * result1 + (cohortName?.hashCode() ?: 0)
            result1 = 31 * result1 + (result?.hashCode() ?: 0)
            return result1
        }

        override fun toString(): String {
            return "Result(__typename=$__typename, distribution=$distribution, cohortName=$cohortName, result=$result)"
        }

        companion object {
            /**
             * Index 1 uses g.c, the entry that the invoke reads with i and the marshaller writes
             * with h.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", null, false, null),
                ResponseField.g.c("distribution", "distribution", null, false, null),
                ResponseField.g.i("cohortName", "cohortName", null, true, null),
                ResponseField.g.b(
                    "result",
                    "result",
                    null,
                    true,
                    CustomType.FEATUREMANAGEMENTRESULT,
                    null
                )
            )

            /**
             * __typename and distribution are forced with !! and throw if they are missing;
             * cohortName and result pass through as null.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.l): Result = Result(
                reader.j(RESPONSE_FIELDS[0])!!,
                reader.i(RESPONSE_FIELDS[1])!!,
                reader.j(RESPONSE_FIELDS[2]),
                reader.c(RESPONSE_FIELDS[3] as ResponseField.d_2)
            )
        }
    }

    companion object {
        /**
         * Returned unchanged by b() for every instance.
         */
        private val OPERATION_ID: String =
            "5d66d583d6daace075ab420f42cf814f4c000af16e407981eaf20060dde04714"

        /**
         * The selection nests features, rules and results in the same way as the nested classes,
         * and it asks for __typename at each level because every class requires a non-null
         * __typename. The text is passed through h_2.a once, when the companion object is set up.
         */
        private val QUERY_DOCUMENT: String = h_2.a("query Features {\n  features: featureManagementFeatures(scope: \"JalroviaPlus\") {\n" +
                "    __typename\n    featureSlug\n    type\n    defaultResult\n    rules {\n      __typename\n" +
                "      condition\n      results {\n        __typename\n        distribution\n        cohortName" +
                "\n        result\n      }\n    }\n  }\n}")

        /**
         * The name "Features" is the same as the operation name written in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: l = object : l {
            override fun name(): String = "Features"
        }
    }
}
