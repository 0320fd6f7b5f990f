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

/* Compiled GraphQL selections for the updateDigitalGiftCardDisplayStatus field. */
public final class UpdateDigitalGiftCardDisplayStatusSelections {
    public static final int $stable;
    public static final UpdateDigitalGiftCardDisplayStatusSelections INSTANCE = new UpdateDigitalGiftCardDisplayStatusSelections();
    /**
     * The static block reads this field, so its declaration must stay above that block. __typename
     * sits beside the DigitalGiftCard fragment, whose fields come from DigitalGiftCardSelections.
     */
    private static final List<CompiledSelection> typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledFragment.Builder("DigitalGiftCard", CollectionsKt.listOf("DigitalGiftCard")).selections(DigitalGiftCardSelections.INSTANCE.getSelections()).build()});
    private static final List<CompiledField> updateDigitalGiftCardDisplayStatusSelections;

    static {
        List<CompiledField> listOf;
        // Non-null result that reads input from the variable input and selects the typename and
        // fragment list above.
        listOf = CollectionsKt.listOf(new CompiledField.Builder("updateDigitalGiftCardDisplayStatus", new CompiledNotNullType(DigitalGiftCardType.INSTANCE.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(typenameSelections).build());
        updateDigitalGiftCardDisplayStatusSelections = listOf;
        $stable = 8;
    }

    private UpdateDigitalGiftCardDisplayStatusSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getUpdateDigitalGiftCardDisplayStatusSelections() {
        return updateDigitalGiftCardDisplayStatusSelections;
    }
}
