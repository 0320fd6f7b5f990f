/*
 * Holds the compiled selection set of the answer fragment as one shared instance; getSelections
 * returns the same prebuilt list on every call.
 */
package app.content.selections;

import app.graphql.types.CFSysType;
import app.graphql.types.StringType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/* Compiled GraphQL selections of fragment answerFragment on CFAnswer { sys { id } slug title subtitle }. */
public final class CFAnswerFragment {
    public static final CFAnswerFragment INSTANCE = new CFAnswerFragment();

    /**
     * sys contributes a single field, id, which is a non-null String.
     */
    private static final List<CompiledSelection> sysSelections = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition())).build());

    /**
     * sys is non-null and carries sysSelections as its sub-selection, while slug, title and
     * subtitle are nullable Strings.
     */
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType())).selections(sysSelections).build(),
            new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("title", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("subtitle", StringType.Companion.getDefinition()).build()});

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private CFAnswerFragment() {
    }

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
