package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.BooleanType;
import app.graphql.types.CFCallToActionType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CFDateTimeType;
import app.graphql.types.CFEventCallsToActionCollectionType;
import app.graphql.types.CFEventExperiencesCollectionType;
import app.graphql.types.CFEventOccurrencesCollectionType;
import app.graphql.types.CFEventTopicsCollectionType;
import app.graphql.types.CFExperienceType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.CFOccurrenceType;
import app.graphql.types.CFStoreType;
import app.graphql.types.CFSysType;
import app.graphql.types.CFTopicType;
import app.graphql.types.CfRetailCategoryType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.RetailCategoryCollectionType;
import app.graphql.types.StoreCollectionType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import v2.type.HighlightAttributes;

/**
 * Holds the field tree requested for a full event page. It is built once when the class is first
 * loaded and handed out through getSelections.
 */
public final class EventPageSelections {
   public static final EventPageSelections instance = new EventPageSelections();
   private static final List idSelections;
   private static final List heroImageSetSelections;
   private static final List occurrenceFragmentSelections;
   private static final List occurrencesSelections;
   private static final List analyticsSelections;
   private static final List topicSelections;
   private static final List topicsCollectionSelections;
   private static final List experienceSelections;
   private static final List experiencesCollectionSelections;
   private static final List sysIdSelections;
   private static final List retailCategorySelections;
   private static final List retailCategoriesCollectionSelections;
   private static final List storeSysIdSelections;
   private static final List centreLinkSelections;
   private static final List locationSysSelections;
   private static final List occurrenceSelections;
   private static final List storesCollectionSelections;
   private static final List addressSelections;
   private static final List callsToActionCollectionSelections;
   private static final List eventSelections;
   public static final int $stable;

   private EventPageSelections() {
   }

   /**
    * Returns the same shared list on every call, so any change a caller makes to it is seen by
    * every later query built from it.
    */
   public final List getSelections() {
      return eventSelections;
   }

   static {
      // Lists are assigned bottom-up, and each one nests lists assigned above it. A new or moved
      // list must come after everything it references, or the class will not compile.
      idSelections = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition()))).build());
      // This fragment applies only when the returned type is CFHeroImageSet. The __typename field
      // selected beside it is what lets a response be matched against that condition.
      CompiledFragment.Builder fragmentBuilder = new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"));
      // Reading ImageVariantSelections.instance first runs that class's static setup, so its
      // variant list is complete before it is nested here.
      List fragmentSelections = ImageVariantSelections.instance.getSelections();
      heroImageSetSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      // The builder variable is reused. The hero image fragment was already built above, so
      // replacing the builder leaves it unchanged.
      fragmentBuilder = new CompiledFragment.Builder("CFOccurrence", CollectionsKt.listOf("CFOccurrence"));
      fragmentSelections = ScheduleSelections.INSTANCE.getSelections();
      occurrenceFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      // items is declared as a non-null list, but its elements are not wrapped as non-null, so
      // each occurrence entry may still be null.
      occurrencesSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFOccurrenceType.Companion.getType())))).selections(occurrenceFragmentSelections).build());
      analyticsSelections = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.companion.getDefinition())).build());
      topicSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build()});
      topicsCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFTopicType.companion.getType())))).selections(topicSelections).build());
      experienceSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build()});
      experiencesCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFExperienceType.Companion.getType())))).selections(experienceSelections).build());
      // This holds the same single id field as idSelections, kept as a separate list for the
      // retail category path. The same holds for the two id lists below.
      sysIdSelections = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition()))).build());
      retailCategorySelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType()))).selections(sysIdSelections).build(), (new CompiledField.Builder("title", StringType.companion.getDefinition())).build()});
      retailCategoriesCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CfRetailCategoryType.companion.getDefinition())))).selections(retailCategorySelections).build());
      storeSysIdSelections = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition()))).build());
      centreLinkSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType()))).selections(storeSysIdSelections).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build()});
      locationSysSelections = CollectionsKt.listOf((new CompiledField.Builder("id", new CompiledNotNullType(StringType.companion.getDefinition()))).build());
      // Each store item asks for its centre link, id, naming and location text. centre itself may
      // be null, but its sys id is declared non-null when the centre is present.
      occurrenceSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("centre", CFCentreType.companion.getType())).selections(centreLinkSelections).build(), (new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType()))).selections(locationSysSelections).build(), (new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("level", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("physicalAddress", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("landmarkDescription", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("priceDescription", StringType.companion.getDefinition())).build()});
      // Store items reuse the list above, so any field added there also appears on every store.
      storesCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFStoreType.companion.getType())))).selections(occurrenceSelections).build());
      addressSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("address", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("category", StringType.companion.getDefinition())).build()});
      callsToActionCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFCallToActionType.companion.getType())))).selections(addressSelections).build());
      // Every collection carries an explicit limit that caps how many items come back: 80
      // occurrences, 100 topics, 15 experiences, 200 retail categories, 100 stores and 5 calls to
      // action. An event with 120 occurrences therefore yields at most 80 here. At this level only
      // sys is declared non-null, and every other field may be absent from the response.
      eventSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.companion.getType()))).selections(idSelections).build(), (new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("slug", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())).selections(heroImageSetSelections).build(), (new CompiledField.Builder("startAt", CFDateTimeType.Companion.getType())).build(), (new CompiledField.Builder("endAt", CFDateTimeType.Companion.getType())).build(), (new CompiledField.Builder("occurrencesCollection", CFEventOccurrencesCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 80)).build())).selections(occurrencesSelections).build(), (new CompiledField.Builder("priceDescription", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("level", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("physicalAddress", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("landmarkDescription", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("hosted", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("bodyCopy", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("termsAndConditions", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("shortDescription", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("sponsored", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())).selections(analyticsSelections).build(), (new CompiledField.Builder("topicsCollection", CFEventTopicsCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 100)).build())).selections(topicsCollectionSelections).build(), (new CompiledField.Builder("experiencesCollection", CFEventExperiencesCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 15)).build())).selections(experiencesCollectionSelections).build(), (new CompiledField.Builder("retailCategoriesCollection", RetailCategoryCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 200)).build())).selections(retailCategoriesCollectionSelections).build(), (new CompiledField.Builder("storesCollection", StoreCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 100)).build())).selections(storesCollectionSelections).build(), (new CompiledField.Builder("callsToActionCollection", CFEventCallsToActionCollectionType.Companion.getType())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("limit", 5)).build())).selections(callsToActionCollectionSelections).build(), (new CompiledField.Builder("highlightAttribute", HighlightAttributes.companion.getType())).build()});
      $stable = 8;
   }
}
