/*
 * Describes, as Apollo compiled selections, every field fetched for a digital gift card, including
 * its wallet references and its transaction history. The static block builds the lists leaf first:
 * the transaction fields, then the two wrapper lists that pair __typename with a typed fragment.
 * Last comes the top-level list, which nests those wrappers under walletReferences and
 * transactions. The wallet reference fields are not defined here but taken from
 * WalletReferenceSelections, which is therefore initialised while this class initialises. The
 * finished list is shared and returned unchanged by getSelections.
 */
package app.content.selections;

import app.graphql.types.DateTimeType;
import app.graphql.types.DateType;
import app.graphql.types.DigitalGiftCardTransactionType;
import app.graphql.types.FloatType;
import app.graphql.types.StringType;
import app.graphql.types.WalletReferenceType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import v2.type.CurrencyCode;
import v2.type.DigitalGiftCardDisplayStatus;
import v2.type.DigitalGiftCardStatus;

/*
 * Compiled GraphQL selections of fragment GiftCardFragment on DigitalGiftCard, with the WalletReferenceFragment and
 * GiftCardTransactionFragment it spreads.
 */
public final class DigitalGiftCardSelections {
    public static final DigitalGiftCardSelections INSTANCE = new DigitalGiftCardSelections();
    /**
     * Left unassigned here so the static block can set them leaf-first; each list must be assigned
     * before a later one reads it.
     */
    private static final List<CompiledSelection> transactionFields;
    private static final List<CompiledSelection> walletReferencesSelections;
    private static final List<CompiledSelection> transactionsSelections;
    private static final List<CompiledSelection> selections;

    static {
        // All three transaction fields are non-null, so a transaction lacking an amount, date or
        // description does not fit this selection.
        transactionFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("amount", new CompiledNotNullType(FloatType.Companion.getType())).build(),
                new CompiledField.Builder("date", new CompiledNotNullType(DateTimeType.Companion.getType())).build(),
                new CompiledField.Builder("description", new CompiledNotNullType(StringType.Companion.getDefinition())).build()});
        // Each wallet reference keeps __typename beside a fragment whose only possible type is
        // WalletReference, and that fragment's fields are the shared WalletReferenceSelections
        // list.
        walletReferencesSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledFragment.Builder("WalletReference", CollectionsKt.listOf("WalletReference"))
                        .selections(WalletReferenceSelections.INSTANCE.getSelections()).build()});
        // Transactions follow the same pattern: __typename plus a DigitalGiftCardTransaction
        // fragment holding the three fields built above.
        transactionsSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledFragment.Builder("DigitalGiftCardTransaction", CollectionsKt.listOf("DigitalGiftCardTransaction"))
                        .selections(transactionFields).build()});
        // walletReferences and transactions are non-null lists of non-null elements; senderName
        // and message are the only nullable fields of the card.
        selections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("currency", new CompiledNotNullType(CurrencyCode.Companion.getSchema())).build(),
                new CompiledField.Builder("value", new CompiledNotNullType(FloatType.Companion.getType())).build(),
                new CompiledField.Builder("balance", new CompiledNotNullType(FloatType.Companion.getType())).build(),
                new CompiledField.Builder("pan", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledField.Builder("status", new CompiledNotNullType(DigitalGiftCardStatus.Companion.getSchema())).build(),
                new CompiledField.Builder("displayStatus", new CompiledNotNullType(DigitalGiftCardDisplayStatus.Companion.getSchema())).build(),
                new CompiledField.Builder("expirationDateFormatted", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledField.Builder("senderName", StringType.Companion.getDefinition()).build(),
                new CompiledField.Builder("message", StringType.Companion.getDefinition()).build(),
                new CompiledField.Builder("deliveryDate", new CompiledNotNullType(DateType.Companion.getType())).build(),
                new CompiledField.Builder("referenceNumber", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledField.Builder("walletReferences", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(WalletReferenceType.Companion.getType()))))
                        .selections(walletReferencesSelections).build(),
                new CompiledField.Builder("transactions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DigitalGiftCardTransactionType.Companion.getType()))))
                        .selections(transactionsSelections).build()});
    }

    private DigitalGiftCardSelections() {
    }

    /**
     * No copy is made, so every caller receives the one list built in the static block.
     */
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
