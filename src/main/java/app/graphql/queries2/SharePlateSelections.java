package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.SharePlateOutputType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections for the sharePlate field. */
public final class SharePlateSelections {
    public static final int $stable;
    public static final SharePlateSelections INSTANCE = new SharePlateSelections();
    private static final List<CompiledField> successAndMessageSelections;
    private static final List<CompiledField> sharePlateSelections;

    static {
        List<CompiledField> listOf;
        // Both fields are non-null, listed here as message then success.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.companion.getType())).build()});
        successAndMessageSelections = listOf;
        // Non-null sharePlate result with input from the variable input. It nests the list above,
        // which must be built first.
        sharePlateSelections = CollectionsKt.listOf(new CompiledField.Builder("sharePlate", new CompiledNotNullType(SharePlateOutputType.companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf).build());
        $stable = 8;
    }

    private SharePlateSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getSharePlateSelections() {
        return sharePlateSelections;
    }
}
