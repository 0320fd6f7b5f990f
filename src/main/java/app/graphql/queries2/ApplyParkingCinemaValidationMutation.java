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
 * Selections for the applyParkingCinemaValidation mutation.
 */
public final class ApplyParkingCinemaValidationMutation {

    public static final ApplyParkingCinemaValidationMutation instance = new ApplyParkingCinemaValidationMutation();

    /**
     * Same message and success pair as the other generic-output mutations. Both fields are
     * required in every response.
     */
    private static final List resultSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.Companion.getType())).build()
    });

    /**
     * All request data travels in the single input variable. The result is declared non-null.
     */
    private static final List mutationSelections = CollectionsKt.listOf(new CompiledField.Builder("applyParkingCinemaValidation",
            new CompiledNotNullType(GenericOutputType.Companion.getType()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input",
                    new CompiledVariable("input")).build())).selections(resultSelections)
            .build());

    public static final int depth = 8;

    private ApplyParkingCinemaValidationMutation() {
    }

    public final List getSelections() {
        return mutationSelections;
    }
}
