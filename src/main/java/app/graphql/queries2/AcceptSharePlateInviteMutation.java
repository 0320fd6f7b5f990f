package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.graphql.types.BooleanType;
import app.graphql.types.GenericOutputType;
import app.graphql.types.StringType;

/**
 * Compiled selections for accepting a shared-plate invite by token. The result is declared
 * non-null and always carries both message and success, so the outcome is read from those fields.
 */
public final class AcceptSharePlateInviteMutation {
  public static final AcceptSharePlateInviteMutation INSTANCE = new AcceptSharePlateInviteMutation();

  private static final List messageSelections;

  private static final List acceptSharePlateInviteSelections;

  public static final int $stable;

  private AcceptSharePlateInviteMutation() {
  }

  public final List getSelections() {
    return acceptSharePlateInviteSelections;
  }

  static {
    messageSelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("message", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledField.Builder("success", new CompiledNotNullType(BooleanType.Companion.getType()))).build() });
    // The token argument binds to the operation variable of the same name.
    acceptSharePlateInviteSelections = CollectionsKt.listOf((new CompiledField.Builder("acceptSharePlateInvite", new CompiledNotNullType(GenericOutputType.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("token", new CompiledVariable("token")).build())).selections(messageSelections).build());
  }

  static {
    $stable = 8;
  }
}
