package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.BooleanType;
import app.graphql.types.GenericOutputType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections for the removeParkingSavedCard field, which takes no arguments. */
public final class RemoveParkingSavedCardSelections {
    public static final int $stable;
    public static final RemoveParkingSavedCardSelections INSTANCE = new RemoveParkingSavedCardSelections();
    private static final List<CompiledField> successAndMessageSelections;
    private static final List<CompiledField> removeParkingSavedCardSelections;

    static {
        List<CompiledField> listOf;
        List<CompiledField> listOf2;
        // Both fields are non-null. This list becomes the selections of the field below.
        listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("message", new CompiledNotNullType(StringType.companion.getDefinition())).build(), new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.companion.getType())).build()});
        successAndMessageSelections = listOf;
        // No arguments are attached, so this field needs no operation variables. Its result is
        // non-null.
        listOf2 = CollectionsKt.listOf(new CompiledField.Builder("removeParkingSavedCard", new CompiledNotNullType(GenericOutputType.companion.getType())).selections(listOf).build());
        removeParkingSavedCardSelections = listOf2;
        $stable = 8;
    }

    private RemoveParkingSavedCardSelections() {
    }

    /**
     * Returns the same static list on every call.
     */
    public final List<CompiledField> getRemoveParkingSavedCardSelections() {
        return removeParkingSavedCardSelections;
    }
}
