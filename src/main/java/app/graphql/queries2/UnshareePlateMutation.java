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
 * Selections for the unsharePlate mutation, by token.
 */
public final class UnshareePlateMutation {

    public static final UnshareePlateMutation instance = new UnshareePlateMutation();

    /**
     * message and success are both non-null, so every response carries a status and its text.
     */
    private static final List resultSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.Companion.getType())).build()
    });

    /**
     * Only the token variable is passed. SharedPlateQuery also looks a plate up by token.
     */
    private static final List mutationSelections = CollectionsKt.listOf(new CompiledField.Builder("unsharePlate",
            new CompiledNotNullType(GenericOutputType.Companion.getType()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("token",
                    new CompiledVariable("token")).build())).selections(resultSelections)
            .build());

    public static final int depth = 8;

    private UnshareePlateMutation() {
    }

    public final List getSelections() {
        return mutationSelections;
    }
}
