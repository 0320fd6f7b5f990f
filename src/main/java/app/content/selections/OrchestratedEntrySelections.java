package app.content.selections;

import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.BooleanType;
import app.graphql.types.CFSysType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.HighlightAttributes;

/**
 * Selection tree for an orchestrated entry. Unlike the spotlight tree, it requests __typename on
 * the entry and on its sys and adds orchestration analytics metadata. It requests no related
 * topic, experience, category or store collections.
 */
public final class OrchestratedEntrySelections {
    private static final List correlationIdSelections;

    public static final OrchestratedEntrySelections INSTANCE;

    private static final List<CompiledSelection> rootSelections;

    private static final List heroImageSetSelections;

    private static final List<CompiledField> idTypenameSelections;

    private static final List orchestrationAnalyticsMetadataSelections;

    public static final int version = 8;

    static {
        INSTANCE = new OrchestratedEntrySelections();
        // The entry's sys is selected with both id and __typename.
        List<CompiledField> listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "id",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build()});
        idTypenameSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet")).selections(ImageVariantSelections.INSTANCE.getSelections()).build()});
        heroImageSetSelections = listOf2;
        List listOf3 = CollectionsKt.listOf(new CompiledField.Builder(
            "correlationId",
            StringType.Companion.getDefinition()
        ).build());
        correlationIdSelections = listOf3;
        // A single branch covers both the Standard and the Personalised metadata types, so both
        // receive the same OrchestrationAnalyticsMetadata selections. __typename tells which of
        // the two came back; any other type yields only __typename.
        List listOf4 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(new String[]{"ContentOrchestrationAnalyticsMetadataStandard", "ContentOrchestrationAnalyticsMetadataPersonalised"})).selections(OrchestrationAnalyticsMetadata.INSTANCE.getSelections()).build()});
        orchestrationAnalyticsMetadataSelections = listOf4;
        List listOf5 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder(
            "sys",
            new CompiledNotNullType(CFSysType.Companion.getType())
        ).selections(listOf).build(), new CompiledField.Builder(
            "__typename",
            new CompiledNotNullType(StringType.Companion.getDefinition())
        ).build(), new CompiledField.Builder(
            "title",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder(
            "shortDescription",
            StringType.Companion.getDefinition()
        ).build(), new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("sponsored", BooleanType.Companion.getType()).build(), new CompiledField.Builder("bodyCopy", StringType.Companion.getDefinition()).build(), new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType()).selections(listOf2).build(), new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).selections(listOf3).build(), new CompiledField.Builder("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType()).selections(listOf4).build(), new CompiledField.Builder("highlightAttribute", HighlightAttributes.Companion.getType()).build()});
        rootSelections = listOf5;
    }

    private OrchestratedEntrySelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<CompiledSelection> getSelections() {
        return rootSelections;
    }
}
