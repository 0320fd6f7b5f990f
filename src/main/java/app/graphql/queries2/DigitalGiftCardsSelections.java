package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.DigitalGiftCardSelections;
import app.content.selections.MoneySelections;
import app.graphql.types.DigitalGiftCardType;
import app.graphql.types.DigitalGiftCardsType;
import app.graphql.types.IntType;
import app.graphql.types.MoneyType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections for the digitalGiftCards field. */
public final class DigitalGiftCardsSelections {
    public static final int $stable;
    public static final DigitalGiftCardsSelections INSTANCE = new DigitalGiftCardsSelections();
    private static final List<CompiledSelection> cardTypenameSelections;
    private static final List<CompiledSelection> moneyTypenameSelections;
    private static final List<CompiledField> digitalGiftCardsSelections;
    private static final List<CompiledField> digitalGiftCardsQuerySelections;

    static {
        List<CompiledSelection> listOf;
        List<CompiledSelection> listOf2;
        List<CompiledField> listOf3;
        List<CompiledField> listOf4;
        // __typename plus the DigitalGiftCard fragment, whose fields come from
        // DigitalGiftCardSelections.
        listOf = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledFragment.Builder("DigitalGiftCard", CollectionsKt.listOf("DigitalGiftCard")).selections(DigitalGiftCardSelections.INSTANCE.getSelections()).build()});
        cardTypenameSelections = listOf;
        // The same pattern for Money, using the fields from MoneySelections.
        listOf2 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledFragment.Builder("Money", CollectionsKt.listOf("Money")).selections(MoneySelections.INSTANCE.getSelections()).build()});
        moneyTypenameSelections = listOf2;
        // Fields of the digitalGiftCards result. Both lists are non-null, but their items may be
        // null, since only the list is wrapped in notNull. The two counts are non-null ints.
        listOf3 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("digitalGiftCards", new CompiledNotNullType(new CompiledListType(DigitalGiftCardType.INSTANCE.getType()))).selections(listOf).build(), new CompiledField.Builder("totalBalance", new CompiledNotNullType(new CompiledListType(MoneyType.companion.getDefinition()))).selections(listOf2).build(), new CompiledField.Builder("totalActiveCards", new CompiledNotNullType(IntType.companion.getType())).build(), new CompiledField.Builder("totalHiddenCards", new CompiledNotNullType(IntType.companion.getType())).build()});
        digitalGiftCardsSelections = listOf3;
        // The outer field shares its name with the inner list. Both arguments are bound to
        // variables of the same names, which the operation must declare.
        listOf4 = CollectionsKt.listOf(new CompiledField.Builder("digitalGiftCards", new CompiledNotNullType(DigitalGiftCardsType.INSTANCE.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("displayStatus", new CompiledVariable("displayStatus")).build(), new CompiledArgument.Builder("referenceNumbers", new CompiledVariable("referenceNumbers")).build()})).selections(listOf3).build());
        digitalGiftCardsQuerySelections = listOf4;
        $stable = 8;
    }

    private DigitalGiftCardsSelections() {
    }

    /**
     * Returns the outer, query-level list. The field named digitalGiftCardsSelections holds only
     * the inner fields.
     */
    public final List<CompiledField> getDigitalGiftCardsSelections() {
        return digitalGiftCardsQuerySelections;
    }
}
