package app.content.selections;

import com.apollographql.apollo3.api.CompiledField;

import app.graphql.types.CFAssetType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selects four image variants, each nullable and asking only for its url, so any variant may be
 * missing.
 */
public final class ImageVariantSelections {
   public static final ImageVariantSelections instance = new ImageVariantSelections();
   private static final List masterSelections;
   private static final List standardSelections;
   private static final List squareSelections;
   private static final List cinemagraphSelections;
   private static final List variantSelections;
   public static final int $stable;

   private ImageVariantSelections() {
   }

   /**
    * This list is nested by the hero image fragments of events, summaries and ad banners, so a
    * field added here reaches all three.
    */
   public final List getSelections() {
      return variantSelections;
   }

   static {
      // The four url lists are identical but kept separate, one per variant field.
      masterSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.companion.getDefinition())).build());
      standardSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.companion.getDefinition())).build());
      squareSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.companion.getDefinition())).build());
      cinemagraphSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.companion.getDefinition())).build());
      variantSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("master", CFAssetType.companion.getType())).selections(masterSelections).build(), (new CompiledField.Builder("standard", CFAssetType.companion.getType())).selections(standardSelections).build(), (new CompiledField.Builder("square", CFAssetType.companion.getType())).selections(squareSelections).build(), (new CompiledField.Builder("masterCinemagraph", CFAssetType.companion.getType())).selections(cinemagraphSelections).build()});
      $stable = 8;
   }
}
