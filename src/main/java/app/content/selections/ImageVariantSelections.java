/*
 * Builds, once at class load, the image variant selections that the hero image fragments in the
 * banner, event page and event summary holders embed: four asset fields, each asking only for a
 * url. Those holders read this list while they initialise, and their first access to instance
 * loads this class and runs its static block.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;

import app.graphql.types.CFAssetType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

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

   public final List<CompiledSelection> getSelections() {
      return variantSelections;
   }

   static {
      // Four url lists follow, identical in content but distinct objects, one for each variant
      // field.
      masterSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getDefinition())).build());
      standardSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getDefinition())).build());
      squareSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getDefinition())).build());
      cinemagraphSelections = CollectionsKt.listOf((new CompiledField.Builder("url", StringType.Companion.getDefinition())).build());
      // Each variant field uses the nullable asset type, so any of master, standard, square or
      // masterCinemagraph may be absent while the others are present.
      variantSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("master", CFAssetType.Companion.getType())).selections(masterSelections).build(), (new CompiledField.Builder("standard", CFAssetType.Companion.getType())).selections(standardSelections).build(), (new CompiledField.Builder("square", CFAssetType.Companion.getType())).selections(squareSelections).build(), (new CompiledField.Builder("masterCinemagraph", CFAssetType.Companion.getType())).selections(cinemagraphSelections).build()});
      $stable = 8;
   }
}
