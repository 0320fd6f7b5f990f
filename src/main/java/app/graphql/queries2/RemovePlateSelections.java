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

/* Compiled GraphQL selections for the removePlate field. */
public final class RemovePlateSelections {
    public static final int $stable;
    public static final RemovePlateSelections INSTANCE = new RemovePlateSelections();
    private static final List<CompiledField> successAndMessageSelections;
    private static final List<CompiledField> removePlateSelections;

    static {
        List<CompiledField> listOf;
        // message and success are both non-null. The parent below reuses this list instance.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.companion.getType())).build()});
        successAndMessageSelections = listOf;
        // Non-null removePlate result. Its single argument, input, is bound to the operation
        // variable of that name, so operations using this must declare it.
        removePlateSelections = CollectionsKt.listOf(new CompiledField.Builder("removePlate", new CompiledNotNullType(GenericOutputType.companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf).build());
        $stable = 8;
    }

    private RemovePlateSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getRemovePlateSelections() {
        return removePlateSelections;
    }
}
