/*
 * Describes the response shape of activateDigitalGiftCard for the Apollo runtime. The root field
 * takes the input variable and returns a non-null DigitalGiftCard, whose fields come from the
 * shared DigitalGiftCardSelections set. The nested list is assigned first in the static block
 * because the root field receives it when it is built.
 */
package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.content.selections.DigitalGiftCardSelections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.graphql.types.DigitalGiftCardType;
import app.graphql.types.StringType;

public final class ActivateDigitalGiftCardMutation {
  public static final ActivateDigitalGiftCardMutation INSTANCE = new ActivateDigitalGiftCardMutation();

  private static final List digitalGiftCardSelections;

  private static final List activateDigitalGiftCardSelections;

  public static final int $stable;

  private ActivateDigitalGiftCardMutation() {
  }

  public final List<CompiledSelection> getSelections() {
    return activateDigitalGiftCardSelections;
  }

  static {
    // __typename is selected beside the fragment so the runtime can check that the returned object
    // is a DigitalGiftCard before applying the fragment's fields. DigitalGiftCard is the only
    // possible type listed.
    digitalGiftCardSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("DigitalGiftCard", CollectionsKt.listOf("DigitalGiftCard"))).selections(DigitalGiftCardSelections.INSTANCE.getSelections()).build() });
    activateDigitalGiftCardSelections = CollectionsKt.listOf((new CompiledField.Builder("activateDigitalGiftCard", new CompiledNotNullType(DigitalGiftCardType.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("input", new CompiledVariable("input")).build())).selections(digitalGiftCardSelections).build());
  }

  static {
    $stable = 8;
  }
}
