package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.BooleanType;
import app.graphql.types.CFDateTimeType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFSysType;
import app.graphql.types.CfOfferRedeemablePromotionType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.HighlightAttributes;
import v2.type.ItemEntryFlag;

// Compiled GraphQL selections for a content entry, including its redeemable promotion variants.
public final class ContentEntry {
    /**
     * The private constructor leaves this as the only instance. The getter reads static lists, so
     * the instance has no state of its own.
     */
    public static final ContentEntry INSTANCE = new ContentEntry();

    private ContentEntry() {}

    /**
     * Static fields initialise in textual order. Every list must stay above the lists that use it,
     * and entryFields must stay last; a reference to a field declared further down is a compile
     * error.
     */
    private static final List<CompiledField> idTypenameSelections = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build());

    /**
     * __typename comes before the fragment so the parser can check the returned type. The
     * fragment's fields apply only when that type is CFHeroImageSet; otherwise only __typename is
     * read.
     */
    private static final List<CompiledSelection> heroImageSetSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"))
                    .selections(ImageVariantSelections.INSTANCE.getSelections())
                    .build());

    private static final List<CompiledField> analyticsMetadataSelections = CollectionsKt.listOf(
            new CompiledField.Builder("correlationId", StringType.Companion.getDefinition()).build());

    /**
     * The fragment's type condition names the shared metadata type and lists both concrete types
     * as possible. A concrete type missing from this list would return only __typename.
     * OrchestrationAnalyticsMetadata then branches again per concrete type.
     */
    private static final List<CompiledSelection> orchestrationSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(
                    "ContentOrchestrationAnalyticsMetadataStandard",
                    "ContentOrchestrationAnalyticsMetadataPersonalised"))
                    .selections(OrchestrationAnalyticsMetadata.INSTANCE.getSelections())
                    .build());

    /**
     * Each of the four variant lists wraps shared selections in a fragment on one type. The list
     * is then nested inside the same-named fragment in redeemablePromotionSelections, so the type
     * is checked twice on the same object.
     */
    private static final List<CompiledSelection> instantDrawSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw"))
                    .selections(ConciergeFormSelections.INSTANCE.getSelections())
                    .build());

    private static final List<CompiledSelection> competitionSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFCompetition", CollectionsKt.listOf("CFCompetition"))
                    .selections(CompetitionFragment.INSTANCE.getSelections())
                    .build());

    private static final List<CompiledSelection> partnerCouponSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode"))
                    .selections(RichTextBody.INSTANCE.getRichTextSelections())
                    .build());

    private static final List<CompiledSelection> instantEarnSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn"))
                    .selections(FormSuccessSelections.INSTANCE.getSelections())
                    .build());

    /**
     * Exactly one of the four fragments matches the returned __typename. A promotion of any other
     * type yields only __typename and no variant fields.
     */
    private static final List<CompiledSelection> redeemablePromotionSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFInstantDraw", CollectionsKt.listOf("CFInstantDraw"))
                    .selections(instantDrawSelections)
                    .build(),
            new CompiledFragment.Builder("CFCompetition", CollectionsKt.listOf("CFCompetition"))
                    .selections(competitionSelections)
                    .build(),
            new CompiledFragment.Builder("CFPartnerCouponCode", CollectionsKt.listOf("CFPartnerCouponCode"))
                    .selections(partnerCouponSelections)
                    .build(),
            new CompiledFragment.Builder("CFInstantEarn", CollectionsKt.listOf("CFInstantEarn"))
                    .selections(instantEarnSelections)
                    .build());

    /**
     * sys and __typename are the only non-null fields here. Every other field, including the
     * nested objects and redeemablePromotion, may come back null and must be handled as absent.
     */
    private static final List<CompiledField> entryFields = CollectionsKt.listOf(
            new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType()))
                    .selections(idTypenameSelections)
                    .build(),
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledField.Builder("title", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("shortDescription", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("startAt", CFDateTimeType.Companion.getType()).build(),
            new CompiledField.Builder("endAt", CFDateTimeType.Companion.getType()).build(),
            new CompiledField.Builder("sponsored", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("bodyCopy", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())
                    .selections(heroImageSetSelections)
                    .build(),
            new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())
                    .selections(analyticsMetadataSelections)
                    .build(),
            new CompiledField.Builder("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType())
                    .selections(orchestrationSelections)
                    .build(),
            new CompiledField.Builder("faq", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("termsAndConditions", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("flags", ItemEntryFlag.Companion.getSchema()).build(),
            new CompiledField.Builder("highlightAttribute", HighlightAttributes.Companion.getSchema()).build(),
            new CompiledField.Builder("redeemablePromotion", CfOfferRedeemablePromotionType.Companion.getDefinition())
                    .selections(redeemablePromotionSelections)
                    .build());

    /**
     * Returns the shared static list itself, so every caller sees the same object.
     */
    public final List<CompiledField> getEntryFields() { return entryFields; }

    public static final int version = 8;
}
