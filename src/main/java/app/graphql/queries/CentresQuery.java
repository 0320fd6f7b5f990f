package app.graphql.queries;

import app.graphql.fragments.SysUnionFields;
import app.graphql.fragments.VenueFields;
import app.graphql.schema.CentreType;
import app.graphql.schema.EntrySysType;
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
 * Selects centres matching $query, not $centreQuery as the other centre queries do. Each centre
 * brings sys and venue fields.
 */
public final class CentresQuery
{
	public static final CentresQuery INSTANCE = new CentresQuery();
	public static final int VERSION = 8;

	private static final List centresField;

	private CentresQuery()
	{

	}

	public final List getCentres()
	{
		return centresField;
	}

	static
	{
		// __typename sits beside the fragment so the response can tell the AssetSys union member
		// from EntrySys.
		List sysFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledFragment.Builder("Sys", CollectionsKt.listOf(new String[]{"AssetSys", "EntrySys"})).selections(SysUnionFields.instance.getFields()).build()});
		// The centre selection nests sysFields, so sysFields must be assigned first.
		List centreFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledField.Builder("sys", new CompiledNotNullType(EntrySysType.companion.getType())).selections(sysFields).build(), new CompiledFragment.Builder("Centre", CollectionsKt.listOf("Centre")).selections(VenueFields.instance.getFields()).build()});
		centresField = CollectionsKt.listOf(new CompiledField.Builder("centres", new CompiledListType(new CompiledNotNullType(CentreType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("q", new CompiledVariable("query")).build())).selections(centreFields).build());
	}
}
