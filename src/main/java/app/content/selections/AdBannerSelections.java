package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.AdConfigType;
import app.graphql.types.CFHeroImageSetType;
import app.graphql.types.ContentAnalyticsMetadataType;
import app.graphql.types.ContentOrchestrationAnalyticsMetadataType;
import app.graphql.types.ImpressionEventType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds the fields requested for an ad banner, including sponsor details and impression tracking
 * events.
 */
public final class AdBannerSelections {
   public static final AdBannerSelections instance = new AdBannerSelections();
   private static final List heroImageSetSelections;
   private static final List impressionEventSelections;
   private static final List adConfigSelections;
   private static final List analyticsSelections;
   private static final List orchestrationSelections;
   private static final List bannerSelections;
   public static final int $stable;

   private AdBannerSelections() {
   }

   public final List getSelections() {
      return bannerSelections;
   }

   static {
      // The hero image fragment applies only when __typename is CFHeroImageSet. The __typename
      // field is selected beside it so the type can be checked.
      CompiledFragment.Builder fragmentBuilder = new CompiledFragment.Builder("CFHeroImageSet", CollectionsKt.listOf("CFHeroImageSet"));
      List fragmentSelections = ImageVariantSelections.instance.getSelections();
      heroImageSetSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      impressionEventSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("eventName", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("eventUrl", StringType.companion.getDefinition())).build()});
      // sponsor is declared non-null, so a present adConfig always carries it. impressionEvents is
      // a nullable list whose entries may also be null.
      adConfigSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("sponsor", new CompiledNotNullType(StringType.companion.getDefinition()))).build(), (new CompiledField.Builder("impressionEvents", new CompiledListType(ImpressionEventType.companion.getDefinition()))).selections(impressionEventSelections).build()});
      analyticsSelections = CollectionsKt.listOf((new CompiledField.Builder("correlationId", StringType.companion.getDefinition())).build());
      // The builder is replaced only after the hero image fragment was built, so that fragment is
      // unaffected.
      fragmentBuilder = new CompiledFragment.Builder("ContentOrchestrationAnalyticsMetadata", CollectionsKt.listOf(new String[]{"ContentOrchestrationAnalyticsMetadataStandard", "ContentOrchestrationAnalyticsMetadataPersonalised"}));
      fragmentSelections = OrchestrationAnalyticsMetadata.instance.getSelections();
      orchestrationSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition())).build(), fragmentBuilder.selections(fragmentSelections).build()});
      // Unlike the event lists, no sys id is requested here. __typename is the only non-null field
      // at this level.
      bannerSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getDefinition()))).build(), (new CompiledField.Builder("heroImageSet", CFHeroImageSetType.Companion.getType())).selections(heroImageSetSelections).build(), (new CompiledField.Builder("adConfig", AdConfigType.companion.getDefinition())).selections(adConfigSelections).build(), (new CompiledField.Builder("clickUrl", StringType.companion.getDefinition())).build(), (new CompiledField.Builder("analyticsMetadata", ContentAnalyticsMetadataType.Companion.getType())).selections(analyticsSelections).build(), (new CompiledField.Builder("orchestrationAnalyticsMetadata", ContentOrchestrationAnalyticsMetadataType.Companion.getType())).selections(orchestrationSelections).build()});
      $stable = 8;
   }
}
