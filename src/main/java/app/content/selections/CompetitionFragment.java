/*
 * Builds, once at class load, the field tree Apollo's compiled-selection API uses for a
 * competition entry. It has five scalar fields plus a questions collection capped at one item. The
 * tree is put together bottom-up: the question fragment's selections come from AnswersCollection
 * and are wrapped under items, and items sits under questionsCollection. Each static list is
 * therefore declared after the one it refers to. Callers reach the tree only through
 * INSTANCE.getSelections(), which returns the same list every time.
 */
package app.content.selections;

import app.graphql.types.BooleanType;
import app.graphql.types.CFCompetitionQuestionsCollectionType;
import app.graphql.types.CfQuestionType;
import app.graphql.types.StringType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/*
 * Compiled GraphQL selections of fragment competitionFragment on CFCompetition { faqUrl inCentrePresenceCheck
 * requiresQrCodeScan successTitle successBody questionsCollection(limit: 1) { items { __typename ...questionFragment } } };
 * the question's own fields come from AnswersCollection.
 */
public final class CompetitionFragment {
    public static final CompetitionFragment INSTANCE = new CompetitionFragment();

    /**
     * Each question item carries __typename beside a fragment whose only possible type is
     * CFQuestion, so the fragment's fields apply only when the item is of that type.
     */
    private static final List<CompiledSelection> questionSelections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition())).build(),
            new CompiledFragment.Builder("CFQuestion", CollectionsKt.listOf("CFQuestion"))
                    .selections(AnswersCollection.INSTANCE.getCollectionSelections())
                    .build()});

    /**
     * items itself is non-null, but its elements are nullable CfQuestion values, so an entry may
     * be null even when the list is present.
     */
    private static final List<CompiledSelection> itemsSelections = CollectionsKt.listOf(
            new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CfQuestionType.Companion.getDefinition())))
                    .selections(questionSelections)
                    .build());

    /**
     * The limit argument of 1 requests at most one question; every scalar field here is nullable.
     */
    private static final List<CompiledSelection> selections = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("faqUrl", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("inCentrePresenceCheck", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("requiresQrCodeScan", BooleanType.Companion.getType()).build(),
            new CompiledField.Builder("successTitle", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("successBody", StringType.Companion.getDefinition()).build(),
            new CompiledField.Builder("questionsCollection", CFCompetitionQuestionsCollectionType.Companion.getType())
                    .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 1).build()))
                    .selections(itemsSelections)
                    .build()});

    private CompetitionFragment() {
    }

    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
