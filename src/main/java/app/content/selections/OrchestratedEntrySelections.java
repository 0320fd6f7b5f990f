package app.content.selections;

import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.BooleanType;
import app.graphql.types.CFSysType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.n_2;
import com.apollographql.apollo3.api.o_2;
import com.apollographql.apollo3.api.s_2;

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

    private static final List<s_2> rootSelections;

    private static final List heroImageSetSelections;

    private static final List<m_2> idTypenameSelections;

    private static final List orchestrationAnalyticsMetadataSelections;

    public static final int version = 8;

    static {
        INSTANCE = new OrchestratedEntrySelections();
        // The entry's sys is selected with both id and __typename.
        List<m_2> listOf = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "id",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new m_2.a_2("__typename", o_2.b(StringType.Companion.getDefinition())).c()});
        idTypenameSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet")).b(ImageVariantSelections.INSTANCE.getSelections()).a()});
        heroImageSetSelections = listOf2;
        List listOf3 = CollectionsKt.listOf(new m_2.a_2(
            "correlationId",
            StringType.Companion.getDefinition()
        ).c());
        correlationIdSelections = listOf3;
        // A single branch covers both the Standard and the Personalised metadata types, so both
        // receive the same OrchestrationAnalyticsMetadata selections. __typename tells which of
        // the two came back; any other type yields only __typename.
        List listOf4 = CollectionsKt.listOf(new s_2[]{new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new n_2.a_2("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(new String[]{"ContentOrchestrationAnalyticsMetadataStandard", "ContentOrchestrationAnalyticsMetadataPersonalised"})).b(OrchestrationAnalyticsMetadata.INSTANCE.getSelections()).a()});
        orchestrationAnalyticsMetadataSelections = listOf4;
        List listOf5 = CollectionsKt.listOf(new m_2[]{new m_2.a_2(
            "sys",
            o_2.b(CFSysType.Companion.getType())
        ).e(listOf).c(), new m_2.a_2(
            "__typename",
            o_2.b(StringType.Companion.getDefinition())
        ).c(), new m_2.a_2(
            "title",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2(
            "shortDescription",
            StringType.Companion.getDefinition()
        ).c(), new m_2.a_2("slug", StringType.Companion.getDefinition()).c(), new m_2.a_2("sponsored", BooleanType.Companion.getType()).c(), new m_2.a_2("bodyCopy", StringType.Companion.getDefinition()).c(), new m_2.a_2("heroImageSet", CFHeroImageSetType.Companion.getType()).e(listOf2).c(), new m_2.a_2("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType()).e(listOf3).c(), new m_2.a_2("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType()).e(listOf4).c(), new m_2.a_2("highlightAttribute", HighlightAttributes.Companion.getType()).c()});
        rootSelections = listOf5;
    }

    private OrchestratedEntrySelections() {
    }

    /**
     * Every call returns the same list instance, so callers share it and must not modify it.
     */
    public final List<s_2> getSelections() {
        return rootSelections;
    }
}
