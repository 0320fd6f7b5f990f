/*
 * Builds, once at class load, a two-field list of nullable strings, successTitle and successBody,
 * which getSelections returns to every caller.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;

import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FormSuccessSelections {
   public static final FormSuccessSelections instance = new FormSuccessSelections();
   private static final List successSelections;
   public static final int $stable;

   private FormSuccessSelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return successSelections;
   }

   static {
      // The same two field names also appear in the concierge form list, but this is a separate
      // list object.
      successSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("successTitle", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("successBody", StringType.Companion.getDefinition())).build()});
      $stable = 8;
   }
}
