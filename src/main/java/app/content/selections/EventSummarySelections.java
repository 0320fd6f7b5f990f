package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.BooleanType;
import app.graphql.types.CFEventOccurrencesCollectionType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFOccurrenceType;
import app.graphql.types.CFSysType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.HighlightAttributes;

/**
 * Holds the lighter field tree used for event summaries. It nests the same occurrence and hero
 * image fragments as the event page and adds orchestration analytics.
 */
public final class EventSummarySelections {
   public static final EventSummarySelections instance = new EventSummarySelections();
   private static final List sysIdSelections;
   private static final List occurrenceFragmentSelections;
   private static final List occurrencesSelections;
   private static final List heroImageSetSelections;
   private static final List analyticsSelections;
   private static final List orchestrationSelections;
   private static final List summarySelections;
   public static final int $stable;

   private EventSummarySelections() {
   }

   /**
    * Returns the same shared list each time, so changing it alters every later query built from
    * it.
    */
   public final List getSelections() {
      return summarySelections;
   }

   static {
      // Unlike the event page, sys here selects __typename as well as id, and both are declared
      // non-null.
      sysIdSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition()))).build(), (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition()))).build()});
      // The fragment builder is reused three times in this block. Each fragment is built before
      // the variable is replaced, so later assignments leave earlier fragments intact.
      CompiledFragment.Builder fragmentBuilder = new CompiledFragment.Builder("CFOccurrence", CollectionsKt.listOf("CFOccurrence"));
      List fragmentSelections = ScheduleSelections.INSTANCE.getSelections();
      occurrenceFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      occurrencesSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFOccurrenceType.Companion.getType())))).selections(occurrenceFragmentSelections).build());
      fragmentBuilder = new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"));
      fragmentSelections = ImageVariantSelections.instance.getSelections();
      heroImageSetSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      analyticsSelections = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.companion.getDefinition())).build());
      // One fragment covers two concrete types, the Standard and Personalised orchestration
      // metadata. For any other __typename its fields are not read.
      fragmentBuilder = new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(new String[]{"ContentOrchestrationAnalyticsMetadataStandard", "ContentOrchestrationAnalyticsMetadataPersonalised"}));
      fragmentSelections = OrchestrationAnalyticsMetadata.instance.getSelections();
      orchestrationSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      // The occurrence limit of 80 matches the event page request. Both sys and the top-level
      // __typename are non-null, and all other fields may come back null.
      summarySelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType()))).selections(sysIdSelections).build(), (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition()))).build(), (new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("shortDescription", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("level", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("physicalAddress", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("hosted", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("sponsored", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("bodyCopy", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("occurrencesCollection", CFEventOccurrencesCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 80)).build())).selections(occurrencesSelections).build(), (new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())).selections(heroImageSetSelections).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())).selections(analyticsSelections).build(), (new CompiledField.Builder("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType())).selections(orchestrationSelections).build(), (new CompiledField.Builder("highlightAttribute", HighlightAttributes.companion.getType())).build()});
      $stable = 8;
   }
}
