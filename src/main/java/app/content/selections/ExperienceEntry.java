package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CFExperienceType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFStoreExperiencesCollectionType;
import app.graphql.types.CFSysType;
import app.graphql.types.CfRetailerType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Compiled selections for an entry with its experiences collection and retailer.
public final class ExperienceEntry {
    public static final ExperienceEntry INSTANCE = new ExperienceEntry();

    private ExperienceEntry() {}

    private static final List<CompiledField> idSelections = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build());

    /**
     * Same content as heroFragmentSelections below but a separate list, so changing one leaves the
     * other unchanged. This one serves the entry's own heroImageSet.
     */
    private static final List<CompiledSelection> heroImageSetSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"))
                    .selections(ImageVariantSelections.INSTANCE.getSelections())
                    .build());

    private static final List<CompiledField> slugTitleSelections = CollectionsKt.listOf(
            new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("title", StringType.Companion.getDefinition()).build());

    /**
     * items is a non-null list of possibly null experiences, each selecting only slug and title.
     */
    private static final List<CompiledField> experienceItemSelections = CollectionsKt.listOf(
            new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFExperienceType.Companion.getType())))
                    .selections(slugTitleSelections)
                    .build());

    /**
     * Used for the retailer's heroImageSet. Its fields apply only when the returned type is
     * CFHeroImageSet.
     */
    private static final List<CompiledSelection> heroFragmentSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"))
                    .selections(ImageVariantSelections.INSTANCE.getSelections())
                    .build());

    private static final List<CompiledField> retailerSelections = CollectionsKt.listOf(
            new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())
                    .selections(heroFragmentSelections)
                    .build());

    private static final List<CompiledField> analyticsSelections = CollectionsKt.listOf(
            new CompiledField.Builder("correlationId", StringType.Companion.getDefinition()).build());

    /**
     * Same shape as the orchestration selection in ContentEntry. A concrete type missing from the
     * possible types list returns only __typename.
     */
    private static final List<CompiledSelection> orchestrationSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(
                    "ContentOrchestrationAnalyticsMetadataStandard",
                    "ContentOrchestrationAnalyticsMetadataPersonalised"))
                    .selections(OrchestrationAnalyticsMetadata.INSTANCE.getSelections())
                    .build());

    /**
     * sys and __typename are the only non-null fields. retailer and its heroImageSet may both be
     * null. experiencesCollection is capped by the fixed limit of 15, so at most 15 experiences
     * come back. This list must stay last, since it uses every list above it.
     */
    private static final List<CompiledField> experienceFields = CollectionsKt.listOf(
            new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType()))
                    .selections(idSelections)
                    .build(),
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("title", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("shortDescription", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())
                    .selections(heroImageSetSelections)
                    .build(),
            new CompiledField.Builder("experiencesCollection", CFStoreExperiencesCollectionType.Companion.getType())
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 15).build()))
                    .selections(experienceItemSelections)
                    .build(),
            new CompiledField.Builder("retailer", CfRetailerType.Companion.getDefinition())
                    .selections(retailerSelections)
                    .build(),
            new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())
                    .selections(analyticsSelections)
                    .build(),
            new CompiledField.Builder("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType())
                    .selections(orchestrationSelections)
                    .build());

    /**
     * Returns the shared static list itself, so every caller sees the same object.
     */
    public final List<CompiledField> getExperienceFields() { return experienceFields; }

    public static final int version = 8;
}
