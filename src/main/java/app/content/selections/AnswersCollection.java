/*
 * Builds, once when the class initialises, the Apollo compiled selection tree for an entry with a
 * required sys id, optional slug, title and subtitle, and an answersCollection whose items are
 * read through a CFAnswer fragment. The private lists are nested bottom-up, each list embedding
 * ones declared above it. getCollectionSelections hands out the top list through the singleton.
 */
package app.content.selections;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;

import app.graphql.types.CFAnswerType;
import app.graphql.types.CFSysType;
import app.graphql.types.CfQuestionAnswersCollectionType;
import app.graphql.types.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Compiled selections for an entry with its answers collection.
public final class AnswersCollection {
    /**
     * The singleton is created before the selection lists below are assigned; this works only
     * because the constructor reads none of them.
     */
    public static final AnswersCollection INSTANCE = new AnswersCollection();

    private AnswersCollection() {}

    /**
     * Each list must be declared above any list that embeds it, since Java rejects a forward
     * reference by simple name in a static initialiser.
     */
    private static final List<CompiledField> idSelections = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringType.Companion.getDefinition())).build());

    /**
     * __typename is selected beside the fragment so each item can be matched against the CFAnswer
     * type condition; the fields inside come from CFAnswerFragment.
     */
    private static final List<CompiledSelection> answerFragmentSelections = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFAnswer", CollectionsKt.listOf("CFAnswer"))
                    .selections(CFAnswerFragment.INSTANCE.getSelections())
                    .build());

    /**
     * The items list is wrapped in CompiledNotNullType but its element type is not, so the list is
     * required while single entries may be null.
     */
    private static final List<CompiledField> answerItemSelections = CollectionsKt.listOf(
            new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFAnswerType.Companion.getType())))
                    .selections(answerFragmentSelections)
                    .build());

    /**
     * answersCollection is nullable and carries a fixed limit argument of 25, written as a literal
     * in the compiled selection rather than as a query variable.
     */
    private static final List<CompiledField> collectionSelections = CollectionsKt.listOf(
            new CompiledField.Builder("sys", new CompiledNotNullType(CFSysType.Companion.getType()))
                    .selections(idSelections)
                    .build(),
            new CompiledField.Builder("slug", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("title", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("subtitle", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("answersCollection", CfQuestionAnswersCollectionType.Companion.getDefinition())
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 25).build()))
                    .selections(answerItemSelections)
                    .build());

    public final List<CompiledField> getCollectionSelections() { return collectionSelections; }

    public static final int version = 8;
}
