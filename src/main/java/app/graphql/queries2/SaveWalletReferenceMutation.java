package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.WalletReferenceSelections;
import app.graphql.types.StringType;
import app.graphql.types.WalletReferenceType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the saveWalletReference mutation.
 */
public final class SaveWalletReferenceMutation {

    public static final SaveWalletReferenceMutation instance = new SaveWalletReferenceMutation();

    /**
     * __typename comes back with the WalletReference fragment, so the shared WalletReference
     * fields are applied only when the type matches. Changing the fragment's fields changes what
     * this mutation returns.
     */
    private static final List typenameSelections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename",
                    new CompiledNotNullType(StringType.companion.getDefinition()))
                    .build(),
            new CompiledFragment.Builder("WalletReference",
                    CollectionsKt.listOf("WalletReference"))
                    .selections(WalletReferenceSelections.INSTANCE.getSelections())
                    .build()
    });

    /**
     * All save data goes in the input variable. The result is non-null.
     */
    private static final List mutationSelections = CollectionsKt.listOf(new CompiledField.Builder("saveWalletReference",
            new CompiledNotNullType(WalletReferenceType.Companion.getType()))
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input",
                    new CompiledVariable("input")).build())).selections(typenameSelections)
            .build());

    public static final int depth = 8;

    private SaveWalletReferenceMutation() {
    }

    public final List getSelections() {
        return mutationSelections;
    }
}
