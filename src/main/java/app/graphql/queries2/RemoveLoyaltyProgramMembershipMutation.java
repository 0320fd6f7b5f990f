package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.LoyaltyProgramMembershipType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the removeLoyaltyProgramMembership mutation.
 */
public final class RemoveLoyaltyProgramMembershipMutation {

    public static final RemoveLoyaltyProgramMembershipMutation instance = new RemoveLoyaltyProgramMembershipMutation();

    /**
     * Only the two identifiers are read back, and both are declared non-null.
     */
    private static final List idSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("brarelixId", new CompiledNotNullType(StringType.companion.getDefinition())).build()
    });

    /**
     * The mutation takes a single input variable and returns a non-null membership. No null result
     * has to be handled.
     */
    private static final List mutationSelections = CollectionsKt.listOf(new CompiledField.Builder("removeLoyaltyProgramMembership",
            new CompiledNotNullType(LoyaltyProgramMembershipType.companion.getDefinition()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input",
                    new CompiledVariable("input")).build())).selections(idSelections)
            .build());

    public static final int depth = 8;

    private RemoveLoyaltyProgramMembershipMutation() {
    }

    public final List getSelections() {
        return mutationSelections;
    }
}
