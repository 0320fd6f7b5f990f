package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.IntType;
import app.graphql.types.LoyaltyProgramMembershipType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mutation that takes one input variable and reads back only numberOfViews.
 */
public final class IncrementLoyaltyViewCountMutation {
    public static final IncrementLoyaltyViewCountMutation INSTANCE = new IncrementLoyaltyViewCountMutation();
    private static final List viewCountFields;
    private static final List rootSelections;
    public static final int version;

    static {
        viewCountFields = CollectionsKt.listOf(new CompiledField.Builder("numberOfViews",
                new CompiledNotNullType(IntType.Companion.getType())).build());
        // The membership result may be null, but numberOfViews inside it is non-null.
        rootSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("incrementLoyaltyProgramMembershipViewCount",
                LoyaltyProgramMembershipType.Companion.getDefinition()))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("input",
                        new CompiledVariable("input"))).build())).selections(viewCountFields).build()});
        version = 8;
    }

    private IncrementLoyaltyViewCountMutation() {
    }

    public final List getSelections() {
        return rootSelections;
    }
}
