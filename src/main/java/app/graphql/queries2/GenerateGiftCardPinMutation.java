package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.fragments.DigitalGiftCardPinSelections;
import app.graphql.types.DigitalGiftCardPINType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mutation selection tree with one variable, "input", passed whole as the input argument.
 */
public final class GenerateGiftCardPinMutation {
    public static final GenerateGiftCardPinMutation INSTANCE = new GenerateGiftCardPinMutation();
    private static final List typenameFields;
    private static final List rootSelections;
    public static final int version;


    static {
        // Fields come only from the DigitalGiftCardPIN fragment, which is matched against
        // __typename, so both entries must stay together.
        typenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename",
                new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledFragment.Builder("DigitalGiftCardPIN",
                CollectionsKt.listOf("DigitalGiftCardPIN")))
                .selections(DigitalGiftCardPinSelections.INSTANCE.getSelections()).build()});
        // The result is declared non-null, so a null here is treated as an error rather than an
        // empty value.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("generateDigitalGiftCardPIN",
                new CompiledNotNullType(DigitalGiftCardPINType.Companion.getType())))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("input", new CompiledVariable("input")))
                        .build())).selections(typenameFields).build()});
        version = 8;
    }

    private GenerateGiftCardPinMutation() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
