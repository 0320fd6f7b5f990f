package app.graphql.fragments;

import com.apollographql.apollo3.api.CompiledSelection;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selection set of description, title and url, all StringType, with no nested selections.
 * RetailerFields reuses it as the body of its Asset fragments.
 */
public final class LinkFields {

    private static final List fields;

    public static final LinkFields instance;

    public static final int version = 8;

    private LinkFields() {
    }

    public final List<CompiledSelection> getFields() {
        return fields;
    }

    static {
        StringType.Companion stringType = StringType.Companion;
        // The field order here is the order in which the fields are listed in the compiled
        // selection.
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("description", stringType.getType())).build(), (new CompiledField.Builder("title", stringType.getType())).build(), (new CompiledField.Builder("url", stringType.getType())).build()});
        instance = new LinkFields();
    }
}
