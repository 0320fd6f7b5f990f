package app.graphql.queries;

import app.graphql.fragments.LocationFields;
import app.graphql.fragments.SysUnionFields;
import app.graphql.schema.CentreBackrefsType;
import app.graphql.schema.CentreType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.StoreType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Uses two variables: $centreQuery picks the centres, and $storeQuery filters each centre's
 * stores, with a limit of 1000.
 */
public final class StoresQuery
{
	public static final StoresQuery INSTANCE = new StoresQuery();
	public static final int VERSION = 8;

	private static final List centresField;

	private StoresQuery()
	{

	}

	public final List getCentres()
	{
		return centresField;
	}

	/**
	 * Inner lists are built first, since each outer field nests the one built before it.
	 */
	static
	{
		List sysFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledFragment.Builder("Sys", CollectionsKt.listOf(new String[]{"AssetSys", "EntrySys"})).selections(SysUnionFields.instance.getFields()).build()});
		List storeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledFragment.Builder("Store", CollectionsKt.listOf("Store")).selections(LocationFields.instance.getFields()).build()});
		// The fixed limit and the variable are both passed on the same stores__via__centre field.
		List storesViaCentreField = CollectionsKt.listOf(new CompiledField.Builder("stores__via__centre", new CompiledListType(new CompiledNotNullType(StoreType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("limit", 1000).build(), new CompiledArgument.Builder("q", new CompiledVariable("storeQuery")).build()})).selections(storeFields).build());
		// title, timeZone and country are selected directly on the centre, with no __typename or
		// fragment around them.
		List entryFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringType.companion.getType()).build(), new CompiledField.Builder("timeZone", StringType.companion.getType()).build(), new CompiledField.Builder("country", StringType.companion.getType()).build(), new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType())).selections(sysFields).build(), new CompiledField.Builder("_backrefs", CentreBackrefsType.companion.getType()).selections(storesViaCentreField).build()});
		centresField = CollectionsKt.listOf(new CompiledField.Builder("centres", new CompiledListType(new CompiledNotNullType(CentreType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("q", new CompiledVariable("centreQuery")).build())).selections(entryFields).build());
	}
}
