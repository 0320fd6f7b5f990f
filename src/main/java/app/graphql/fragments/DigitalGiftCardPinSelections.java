/*
 * Builds the one-field selection list once, when the class initializes, and getSelections hands
 * back that same list on every call.
 */
package app.graphql.fragments;

import app.graphql.types.StringType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections of fragment GiftCardPinFragment on DigitalGiftCardPIN { newPIN }. */
public final class DigitalGiftCardPinSelections {
    /**
     * INSTANCE is created before selections is assigned, because static fields initialize in
     * textual order, so the private constructor must not read selections.
     */
    public static final DigitalGiftCardPinSelections INSTANCE = new DigitalGiftCardPinSelections();
    /**
     * Wrapping the string type in CompiledNotNullType declares newPIN as never null.
     */
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder("newPIN", new CompiledNotNullType(StringType.Companion.getDefinition())).build());

    private DigitalGiftCardPinSelections() {
    }

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
