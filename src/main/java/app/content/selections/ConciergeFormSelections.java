/*
 * Builds, once at class load, a flat list of seven leaf fields for a concierge form: five strings
 * and two booleans. None of them is marked non-null and none has sub-selections, and getSelections
 * returns that same list to every caller.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;

import app.graphql.types.BooleanType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Only static state; instance is the single object the private constructor allows.
 */
public final class ConciergeFormSelections {
   public static final ConciergeFormSelections instance = new ConciergeFormSelections();
   private static final List formSelections;
   public static final int $stable;

   private ConciergeFormSelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return formSelections;
   }

   static {
      // Every field uses a plain nullable type, so the shape accepts a missing value for each of
      // the seven, and the list order follows the array order.
      formSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("callToAction", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("faqUrl", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("inCentrePresenceCheck", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("sendSuccessEmail", BooleanType.Companion.getType())).build(), (new CompiledField.Builder("successEmailAdditionalCopy", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("successTitle", StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("successBody", StringType.Companion.getDefinition())).build()});
      $stable = 8;
   }
}
