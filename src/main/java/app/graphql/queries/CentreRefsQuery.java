package app.graphql.queries;

import app.graphql.fragments.RetailCategoryFields;
import app.graphql.schema.CentreBackrefsType;
import app.graphql.schema.CentreType;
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
 * Selects centres matching $centreQuery, each with the stores reached through
 * _backrefs.stores__via__centre.
 */
public final class CentreRefsQuery
{
	public static final CentreRefsQuery INSTANCE = new CentreRefsQuery();
	/**
	 * All four query classes here carry the same VERSION, 8.
	 */
	public static final int VERSION = 8;

	private static final List centresFields;

	private CentreRefsQuery()
	{

	}

	public final List getCentres()
	{
		return centresFields;
	}

	/**
	 * Built innermost first, because each outer field nests the list built before it.
	 */
	static
	{
		List storeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledFragment.Builder("Store", CollectionsKt.listOf("Store")).selections(RetailCategoryFields.instance.getFields()).build()});
		// Stores per centre are requested with a fixed limit of 1000 rather than a variable.
		List storesViaCentreArgs = CollectionsKt.listOf(new CompiledField.Builder("stores__via__centre", new CompiledListType(new CompiledNotNullType(StoreType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 1000).build())).selections(storeFields).build());
		List backrefsFields = CollectionsKt.listOf(new CompiledField.Builder("_backrefs", CentreBackrefsType.companion.getType()).selections(storesViaCentreArgs).build());
		centresFields = CollectionsKt.listOf(new CompiledField.Builder("centres", new CompiledListType(new CompiledNotNullType(CentreType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("q", new CompiledVariable("centreQuery")).build())).selections(backrefsFields).build());
	}
}
