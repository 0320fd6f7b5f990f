package app.graphql.queries;

import app.graphql.fragments.SysUnionFields;
import app.graphql.fragments.VenueFields;
import app.graphql.schema.CentreType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.n_2;
import com.apollographql.apollo3.api.o_2;
import com.apollographql.apollo3.api.s_2;
import com.apollographql.apollo3.api.u_2;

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
		List sysFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new n_2.a_2("Sys", CollectionsKt.listOf(new String[]{"AssetSys", "EntrySys"})).b(SysUnionFields.instance.getFields()).a()});
		// The centre selection nests sysFields, so sysFields must be assigned first.
		List centreFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new m_2.a_2("sys", o_2.b(EntrySysType.companion.getType())).e(sysFields).c(), new n_2.a_2("Centre", CollectionsKt.listOf("Centre")).b(VenueFields.instance.getFields()).a()});
		centresField = CollectionsKt.listOf(new m_2.a_2("centres", o_2.a(o_2.b(CentreType.companion.getType()))).b(CollectionsKt.listOf(new l_2.a_2("q", new u_2("query")).a())).e(centreFields).c());
	}
}
