package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import app.content.selections.EventPageSelections;
import app.graphql.types.CFCentreCollectionType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CFEventType;
import app.graphql.types.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Selection tree for a centre found by slug, plus one event fetched by eventId inside that centre.
 * Both variable names must match the operation's.
 */
public final class CentreEventsQuery {
    public static final CentreEventsQuery INSTANCE = new CentreEventsQuery();
    private static final List eventFragments;
    private static final List eventFields;
    private static final List itemFields;
    private static final List collectionSelections;
    public static final int version;


    static {
        // The event is read only through a fragment gated on __typename, so a result that is not
        // CFEvent carries just the type name.
        eventFragments = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename",
                new CompiledNotNullType(StringType.Companion.getDefinition())))
                .build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf(
                "CFEvent")))
                .selections(EventPageSelections.INSTANCE.getSelections()).build()});
        // event is nullable, so an unknown eventId gives null beside the centre's title and
        // timeZone.
        eventFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("title",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder("timeZone",
                StringType.Companion.getDefinition())).build(), (new CompiledField.Builder(
                "event", CFEventType.Companion.getType()))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("id", new CompiledVariable(
                        "eventId"))).build())).selections(eventFragments).build()});
        itemFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("items",
                new CompiledNotNullType(new CompiledListType(CFCentreType.Companion.getType()))))
                .selections(eventFields).build()});
        // Built last because it nests itemFields, which nests eventFields. Each list must be
        // assigned before the one using it, or the block does not compile. limit 1 keeps items to
        // at most one centre per slug.
        collectionSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cfCentreCollection",
                CFCentreCollectionType.Companion.getType()))
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("limit",
                        Integer.valueOf(1))).build(), (new CompiledArgument.Builder("where",
                        MapsKt.mapOf(TuplesKt.to("slug", new CompiledVariable("slug")))))
                        .build()})).selections(itemFields).build()});
        version = 8;
    }

    private CentreEventsQuery() {
    }

    public final List getSelections() {
        return collectionSelections;
    }
}
