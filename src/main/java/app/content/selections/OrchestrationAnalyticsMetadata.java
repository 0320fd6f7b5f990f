/*
 * Defines the compiled selections that split orchestration analytics metadata by concrete type:
 * __typename plus one fragment for the standard type and one for the personalised type. Other
 * selection holders in this package embed getSelections inside a fragment on the abstract metadata
 * type, so this list decides which fields each concrete object yields.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.BooleanType;
import app.graphql.types.IntType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Compiled selections for the standard and personalised orchestration analytics metadata.
public final class OrchestrationAnalyticsMetadata {
    public static final OrchestrationAnalyticsMetadata INSTANCE = new OrchestrationAnalyticsMetadata();

    private OrchestrationAnalyticsMetadata() {}

    /**
     * Standard metadata carries a required displayId and an optional moduleSlug.
     */
    private static final List<CompiledField> moduleIdSelections = CollectionsKt.listOf(
            new CompiledField.Builder("displayId", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("moduleSlug", StringType.Companion.getDefinition()).build());

    /**
     * Personalised metadata repeats the two standard fields and adds four required ones; the two
     * ranks use the Int type.
     */
    private static final List<CompiledField> rankedModuleSelections = CollectionsKt.listOf(
            new CompiledField.Builder("displayId", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("moduleSlug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("primaryRank", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("secondaryRank", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("methodUsed", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("knownScgId", new CompiledNotNullType(BooleanType.Companion.getType())).build());

    /**
     * __typename picks the branch. A response object typed
     * ContentOrchestrationAnalyticsMetadataPersonalised yields all six ranked fields, while a
     * Standard one yields only displayId and moduleSlug.
     */
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadataStandard",
                    CollectionsKt.listOf("ContentOrchestrationAnalyticsMetadataStandard"))
                    .selections(moduleIdSelections)
                    .build(),
            new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadataPersonalised",
                    CollectionsKt.listOf("ContentOrchestrationAnalyticsMetadataPersonalised"))
                    .selections(rankedModuleSelections)
                    .build());

    /**
     * Returns the shared static list instance.
     */
    public final List<CompiledSelection> getSelections() { return selections; }

    public static final int version = 8;
}
