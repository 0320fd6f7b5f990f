package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.InstantDrawResponseType;
import app.graphql.types.MessageType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.InstantPromotionResult;

/* Compiled GraphQL selections for the enterInstantDraw field. */
public final class EnterInstantDrawSelections {
    public static final int $stable;
    public static final EnterInstantDrawSelections INSTANCE = new EnterInstantDrawSelections();
    private static final List<CompiledField> titleAndBodySelections;
    private static final List<CompiledField> resultSelections;
    private static final List<CompiledField> enterInstantDrawSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        List<CompiledField> listOf3;
        // title and body are both nullable here, unlike the non-null pair in
        // CurrentUserRewardsSelections.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringType.companion.getDefinition()).build(), new CompiledField.Builder("body", StringType.companion.getDefinition()).build()});
        titleAndBodySelections = listOf;
        // result is a non-null enum. message and couponCode may be null, and message nests the
        // list above.
        listOf2 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("result", new CompiledNotNullType(InstantPromotionResult.companion.getType())).build(), new CompiledField.Builder("message", MessageType.companion.getDefinition()).selections(listOf).build(), new CompiledField.Builder("couponCode", StringType.companion.getDefinition()).build()});
        resultSelections = listOf2;
        // Non-null top-level field with input taken from the variable input.
        listOf3 = CollectionsKt.listOf(new CompiledField.Builder("enterInstantDraw", new CompiledNotNullType(InstantDrawResponseType.companion.getDefinition())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf2).build());
        enterInstantDrawSelections = listOf3;
        $stable = 8;
    }

    private EnterInstantDrawSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getEnterInstantDrawSelections() {
        return enterInstantDrawSelections;
    }
}
