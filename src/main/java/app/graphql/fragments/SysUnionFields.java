/*
 * Holds three scalar selections in one static list, built in the static block and returned
 * unchanged by getFields on every call.
 */
package app.graphql.fragments;

import app.graphql.schema.IdType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selections of the v1 sysFragment on Sys (AssetSys, EntrySys): id createdAt updatedAt.
 */
public final class SysUnionFields {

    private static final List fields;

    public static final SysUnionFields instance;

    private SysUnionFields() {
    }

    public final List<CompiledSelection> getFields() {
        return fields;
    }

    static {
        // All three fields are non-null; createdAt and updatedAt use the plain string type, not a
        // date scalar.
        fields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", new CompiledNotNullType(IdType.Companion.getType()))).build(), (new CompiledField.Builder("createdAt", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("updatedAt", new CompiledNotNullType(StringType.Companion.getType()))).build()});
        // instance is assigned after fields, so code that reads instance during a class
        // initialization cycle with this class would see null.
        instance = new SysUnionFields();
    }
}
