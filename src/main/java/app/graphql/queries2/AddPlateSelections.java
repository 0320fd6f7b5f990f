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

/* Compiled GraphQL selections for the addPlate field. */
public final class AddPlateSelections {
    /**
     * The static block below assigns this after every list is built.
     */
    public static final int $stable;
    public static final AddPlateSelections INSTANCE = new AddPlateSelections();
    private static final List<CompiledField> successAndMessageSelections;
    private static final List<CompiledField> addPlateSelections;

    static {
        List<CompiledField> listOf;
        // Both fields are non-null. The parent below reuses this same list instance.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.companion.getType())).build(), new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build()});
        successAndMessageSelections = listOf;
        // The input argument is bound to the operation variable named input, so an operation using
        // these selections must declare that variable.
        addPlateSelections = CollectionsKt.listOf(new CompiledField.Builder("addPlate", new CompiledNotNullType(GenericOutputType.companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(listOf).build());
        $stable = 8;
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AddPlateSelections() {
    }

    public final List<CompiledField> getAddPlateSelections() {
        return addPlateSelections;
    }
}
