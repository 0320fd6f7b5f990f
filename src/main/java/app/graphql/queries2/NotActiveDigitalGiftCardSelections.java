/*
 * Builds the query's selection tree from the inside out: the fragment's scalar fields, then a
 * typename-plus-fragment level, then the root field with its argument. getSelections returns the
 * finished root list.
 */
package app.graphql.queries2;

import app.graphql.types.DateType;
import app.graphql.types.FloatType;
import app.graphql.types.NotActiveDigitalGiftCardType;
import app.graphql.types.StringType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import v2.type.CurrencyCode;

/*
 * Compiled GraphQL selections of query notActiveDigitalGiftCard($q: String!) { notActiveDigitalGiftCard(linkCode: $q)
 * { __typename ...NotActiveGiftCardFragment } }.
 */
public final class NotActiveDigitalGiftCardSelections {
    /**
     * INSTANCE is created before the static block fills the lists, so the private constructor must
     * not touch them.
     */
    public static final NotActiveDigitalGiftCardSelections INSTANCE = new NotActiveDigitalGiftCardSelections();
    private static final List<CompiledSelection> fragmentFields;
    private static final List<CompiledSelection> typenameSelections;
    private static final List<CompiledSelection> selections;

    static {
        // Only senderName and message are nullable. The other six fields are wrapped as non-null,
        // with value typed as a float and deliveryDate as a date scalar.
        fragmentFields = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("currency", new CompiledNotNullType(CurrencyCode.Companion.getSchema())).build(),
                new CompiledField.Builder("value", new CompiledNotNullType(FloatType.Companion.getType())).build(),
                new CompiledField.Builder("pan", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledField.Builder("expirationDateFormatted", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledField.Builder("senderName", StringType.Companion.getDefinition()).build(),
                new CompiledField.Builder("message", StringType.Companion.getDefinition()).build(),
                new CompiledField.Builder("deliveryDate", new CompiledNotNullType(DateType.Companion.getType())).build(),
                new CompiledField.Builder("referenceNumber", new CompiledNotNullType(StringType.Companion.getDefinition())).build()});
        // __typename sits beside the fragment so that the response's type can be checked against
        // the NotActiveDigitalGiftCard condition before the fragment fields are applied.
        typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{
                new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
                new CompiledFragment.Builder("NotActiveDigitalGiftCard", CollectionsKt.listOf("NotActiveDigitalGiftCard"))
                        .selections(fragmentFields).build()});
        // The argument is named linkCode but bound to the variable q, so the variables sent with
        // the query must use the key q. The field's type is not wrapped as non-null, so its result
        // may be null.
        selections = CollectionsKt.listOf(new CompiledField.Builder("notActiveDigitalGiftCard", NotActiveDigitalGiftCardType.Companion.getDefinition())
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("linkCode", new CompiledVariable("q")).build()))
                .selections(typenameSelections).build());
    }

    private NotActiveDigitalGiftCardSelections() {
    }

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
