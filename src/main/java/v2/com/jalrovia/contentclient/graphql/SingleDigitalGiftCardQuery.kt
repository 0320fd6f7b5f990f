/*
 * Defines a GraphQL query that fetches one digital gift card by reference number, sending the
 * constructor argument `q` as the `$q` ID variable. The request comes from the minified document,
 * the operation name, the id and the variables object. The response goes through DataMapper into
 * Data, which nests DigitalGiftCard and its Fragments, which in turn wrap a GiftCardFragment. Each
 * nested type can also write itself back through a marshaller, using the same field definitions it
 * reads with.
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
import v2.fragment.GiftCardFragment
import v2.type.CustomType

/**
 * The query and each result type use value equality: two queries are equal when their `q` strings
 * match.
 */
class SingleDigitalGiftCardQuery(val q: String):Query<SingleDigitalGiftCardQuery.Data, SingleDigitalGiftCardQuery.Data, Operation.Variables>{


    @Transient
    private val variables: Operation.Variables =object: Operation.Variables(){
        override fun marshaller(): InputFieldMarshaller {
            return  object :InputFieldMarshaller{
                override fun marshal(writer: InputFieldWriter) {
                    // `q` is written as the ID custom scalar, so the scalarTypeAdapters given to
                    // composeRequestBody decide how it is encoded; the name "q" must match `$q` in
                    // QUERY_DOCUMENT.
                    writer.writeCustom("q",CustomType.ID,q)
                }
            }
        }

        override fun valueMap(): MutableMap<String, Any> {
            // A new map is built on each call, holding only the entry for q.
            val result= mutableMapOf<String, Any>()
            result["q"]=q
            return result
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    override fun wrapData(data: Data?): Data? {
        // transformData returns its argument unchanged, so a null Data stays null and a non-null
        // one is the same instance.
        return transformData(data)
    }

    override fun variables(): Operation.Variables {
       return variables
    }

    override fun composeRequestBody(omitNulls: Boolean, prettyPrint: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The JSON request body is built from this operation's own parts, so the variables,
        // document and name above feed into it.
        return OperationRequestBodyComposer.compose(this, omitNulls, prettyPrint, scalarTypeAdapters)
    }

    fun transformData(data: Data?): Data? {
        return data
    }


    override fun name(): OperationName {
       return OPERATION_NAME
    }

    override fun queryDocument(): String {
       return QUERY_DOCUMENT
    }

    override fun operationId(): String {
        // This is a fixed string; nothing here derives it from QUERY_DOCUMENT.
        return "8035b744b4dc43826d1d5bda1971774cf7d4352235198a4eb36c7fb4c4215212"
    }

    class DataMapper:ResponseFieldMapper<Data>{
        override fun map(responseReader: ResponseReader): Data {
            return Data.parse(responseReader)
        }
    }

    class Data(val digitalGiftCard:DigitalGiftCard?):Operation.Data{
        override fun marshaller(): ResponseFieldMarshaller {
           return object :ResponseFieldMarshaller{
               override fun marshal(writer: ResponseWriter) {
                   // When digitalGiftCard is null, writeObject receives a null marshaller and the
                   // field is written as null.
                   writer.writeObject( FIELDS[0], digitalGiftCard?.marshaller())
               }
           }
        }

        companion object {
            /**
             * The field passes its referenceNumber argument from the variable named q, and the
             * `true` flag marks it optional, which matches the nullable property in Data.
             */
            private val FIELDS= arrayOf( ResponseField.forObject("digitalGiftCard","digitalGiftCard",
                mapOf<String,Any?>(Pair("referenceNumber",mapOf<String,Any?>(Pair("kind","Variable"),Pair("variableName","q")))),true,null))
            fun parse(reader: ResponseReader):Data{
                return reader.run {
                    // If the response holds null for digitalGiftCard, the lambda is not run and
                    // the property stays null.
                    Data(digitalGiftCard= readObject( FIELDS[0]){ reader->DigitalGiftCard.parse(reader)})
                }
            }

        }

        override fun equals(other: Any?): Boolean {
           if(this===other)
               return true

            if(other is Data){
                return digitalGiftCard==other.digitalGiftCard
            }
            return false
        }

        override fun hashCode(): Int {
            // A Data with no gift card hashes to 0.
            return digitalGiftCard?.hashCode()?:0
        }

        override fun toString(): String {
            return "Data(digitalGiftCard=$digitalGiftCard)"
        }
    }




    class DigitalGiftCard(val __typename:String,val fragments: Fragments){
        fun marshaller(): ResponseFieldMarshaller {
            return object :ResponseFieldMarshaller{
                override fun marshal(writer: ResponseWriter) {
                    with(writer){
                        // __typename is written first, and then the fragment fields are written
                        // into the same object through the same writer.
                        writeString(DigitalGiftCardCompanion.FIELDS[0],__typename)
                        fragments.marshaller().marshal(writer)
                    }
                }
            }
        }

        companion object DigitalGiftCardCompanion{
            private val FIELDS= arrayOf(ResponseField.forString("__typename","__typename",null,false,null),
                ResponseField.forString("__typename","__typename",null,false,null))

            fun parse(reader: ResponseReader):DigitalGiftCard{
                return reader.run {
                     // The `!!` throws a NullPointerException if __typename is missing. The same
                     // reader then goes to Fragments.parse, so the fragment fields are read from
                     // this object.
                     DigitalGiftCard(__typename =readString(DigitalGiftCardCompanion.FIELDS[0])!!, fragments = Fragments.parse(reader))
                }
            }

        }
        override fun equals(other: Any?): Boolean {
            if (this===other)
                return true
            if(other is DigitalGiftCard){
                return (__typename==other.__typename && fragments==other.fragments)
            }
            return false
        }

        override fun hashCode(): Int {
            var result=__typename.hashCode()
            // Combines both parts with the usual multiply-by-31 step, consistent with equals,
            // which compares the same two fields.
            result=result*31+fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "DigitalGiftCard(__typename=${__typename}, fragments=$fragments)"
        }

        class Fragments(val giftCardFragment:GiftCardFragment){
            companion object {

                /**
                 * The fragment entry is keyed on __typename with no conditions, so readFragment
                 * reads the fragment from the current object.
                 */
                private val FIELDS= arrayOf(
                    ResponseField.forFragment("__typename","__typename",null)
                )

                fun parse(reader:ResponseReader):Fragments{
                    return reader.run {
                        // The `!!` throws a NullPointerException if readFragment yields null for
                        // this object.
                        Fragments(giftCardFragment = readFragment(FIELDS[0]){reader->GiftCardFragment.parse(reader)}!!)
                    }
                }

            }
            fun marshaller(): ResponseFieldMarshaller {
                return object :ResponseFieldMarshaller{
                    override fun marshal(writer: ResponseWriter) {
                        // The fragment's fields are written into the enclosing object rather than
                        // into a nested one, mirroring how parse reads them.
                        writer.writeFragment(giftCardFragment.marshaller())
                    }
                }
            }

            override fun equals(other: Any?): Boolean {
                if(this===other)
                    return true
                if(other is Fragments){
                    return giftCardFragment==other.giftCardFragment
                }
                return false
            }

            override fun hashCode(): Int {
                return giftCardFragment.hashCode()
            }

            override fun toString(): String {
                return "Fragments(giftCardFragment=$giftCardFragment)"
            }
        }

    }
    companion object QueryCompanion {

        /**
         * The query and all three fragment definitions it depends on are minified once, when the
         * companion is initialized. `$q` is declared as a non-null ID, so a non-null Kotlin String
         * is required.
         */
        private val QUERY_DOCUMENT:String = QueryDocumentMinifier.minify("query singleDigitalGiftCard(\$q: ID!) {\n  digitalGiftCard(referenceNumber: \$q) {\n    __typename\n    ...GiftCardFragment\n  }\n}\nfragment GiftCardFragment on DigitalGiftCard {\n  __typename\n  currency\n  value\n  balance\n  pan\n  status\n  displayStatus\n  expirationDateFormatted\n  senderName\n  message\n  deliveryDate\n  referenceNumber\n  walletReferences {\n    __typename\n    ...WalletReferenceFragment\n  }\n  transactions {\n    __typename\n    ...GiftCardTransactionFragment\n  }\n}\nfragment WalletReferenceFragment on WalletReference {\n  __typename\n  walletType\n  referenceCode\n}\nfragment GiftCardTransactionFragment on DigitalGiftCardTransaction {\n  __typename\n  amount\n  date\n  description\n}")

        val OPERATION_NAME:OperationName =object :OperationName{
            override fun name(): String {
               // This string must stay the same as the operation name in QUERY_DOCUMENT.
               return "singleDigitalGiftCard"
            }
        }


    }

    override fun equals(other: Any?): Boolean {
       if(this===other){
           return true
       }
        if(other is SingleDigitalGiftCardQuery){
            return q==other.q
        }
        return false
    }

    override fun hashCode(): Int {
        return q.hashCode()
    }

    override fun toString(): String {
        return "SingleDigitalGiftCardQuery(q=$q)"
    }
}
