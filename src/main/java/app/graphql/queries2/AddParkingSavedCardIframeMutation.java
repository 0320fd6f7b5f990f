package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.graphql.types.AddSavedCardIframeType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections for the addParkingSavedCardIframe mutation.
 */
public final class AddParkingSavedCardIframeMutation {

    public static final AddParkingSavedCardIframeMutation instance = new AddParkingSavedCardIframeMutation();

    /**
     * When a session is returned, sessionId and url are both non-null.
     */
    private static final List sessionSelections = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("sessionId", new CompiledNotNullType(StringType.companion.getDefinition())).build(),
            new CompiledField.Builder("url", new CompiledNotNullType(StringType.companion.getDefinition())).build()
    });

    /**
     * The result type is nullable, so callers must handle the case where no session comes back.
     * Only callbackUrl is sent.
     */
    private static final List iframeSelections = CollectionsKt.listOf(new CompiledField.Builder("addParkingSavedCardIframe",
            AddSavedCardIframeType.companion.getType())
            .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("callbackUrl",
                    new CompiledVariable("callbackUrl")).build())).selections(sessionSelections)
            .build());

    public static final int depth = 8;

    private AddParkingSavedCardIframeMutation() {
    }

    public final List getSelections() {
        return iframeSelections;
    }
}
