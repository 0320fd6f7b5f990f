package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.SharedPlateType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the sharedPlate query, by token.
 */
public final class SharedPlateQuery {

    public static final SharedPlateQuery instance = new SharedPlateQuery();

    /**
     * token is read back along with the plate details.
     */
    private static final List emailSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("email", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("plate", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("registeredIn", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("state", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("token", new CompiledNotNullType(StringType.companion.getDefinition())).build()
    });

    /**
     * sharedPlate itself is nullable, but inside it all five fields are non-null. A result is
     * either absent entirely or complete.
     */
    private static final List sharedSelections = CollectionsKt.listOf(new CompiledField.Builder("sharedPlate",
            SharedPlateType.Companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("token",
                    new CompiledVariable("token")).build())).selections(emailSelections)
            .build());

    public static final int depth = 8;

    private SharedPlateQuery() {
    }

    public final List getSelections() {
        return sharedSelections;
    }
}
