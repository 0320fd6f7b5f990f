package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.DigitalGiftCardSelections;
import app.graphql.types.DigitalGiftCardType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the digitalGiftCard query, by reference number.
 */
public final class DigitalGiftCardQuery {

    public static final DigitalGiftCardQuery instance = new DigitalGiftCardQuery();

    /**
     * __typename comes back with the fragment so DigitalGiftCard fields apply only to that type.
     * The top-level result may be null.
     */
    private static final List typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename",
                    new CompiledNotNullType(StringType.companion.getDefinition()))
                    .build(),
            new CompiledFragment.Builder("DigitalGiftCard",
                    CollectionsKt.listOf("DigitalGiftCard"))
                    .selections(DigitalGiftCardSelections.INSTANCE.getSelections())
                    .build()
    });

    /**
     * The argument is named referenceNumber but is bound to a variable named q. Operation
     * variables must supply q, not referenceNumber.
     */
    private static final List querySelections = CollectionsKt.listOf(new CompiledField.Builder("digitalGiftCard",
            DigitalGiftCardType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("referenceNumber",
                    new CompiledVariable("q"))
                    .build()))
            .selections(typenameSelections)
            .build());

    public static final int depth = 8;

    private DigitalGiftCardQuery() {
    }

    public final List getSelections() {
        return querySelections;
    }
}
