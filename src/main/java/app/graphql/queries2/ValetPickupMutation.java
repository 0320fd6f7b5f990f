package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.GenericOutputType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the valetPickup mutation.
 */
public final class ValetPickupMutation {

    public static final ValetPickupMutation instance = new ValetPickupMutation();

    /**
     * Both fields are non-null, so callers can rely on a status and a message.
     */
    private static final List resultSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.Companion.getType())).build()
    });

    /**
     * The whole pickup request is the one input variable. The non-null result always yields
     * message and success.
     */
    private static final List mutationSelections = CollectionsKt.listOf(new CompiledField.Builder("valetPickup",
            new CompiledNotNullType(GenericOutputType.Companion.getType()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input",
                    new CompiledVariable("input")).build())).selections(resultSelections)
            .build());

    public static final int depth = 8;

    private ValetPickupMutation() {
    }

    public final List getSelections() {
        return mutationSelections;
    }
}
