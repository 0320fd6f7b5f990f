package app.graphql.queries;

import app.graphql.fragments.LocationFields;
import app.graphql.fragments.SysUnionFields;
import app.graphql.schema.CentreBackrefsType;
import app.graphql.schema.CentreType;
import app.graphql.schema.EntrySysType;
import app.graphql.schema.StoreType;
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
		List sysFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new n_2.a_2("Sys", CollectionsKt.listOf(new String[]{"AssetSys", "EntrySys"})).b(SysUnionFields.instance.getFields()).a()});
		List storeFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new n_2.a_2("Store", CollectionsKt.listOf("Store")).b(LocationFields.instance.getFields()).a()});
		// The fixed limit and the variable are both passed on the same stores__via__centre field.
		List storesViaCentreField = CollectionsKt.listOf(new m_2.a_2("stores__via__centre", o_2.a(o_2.b(StoreType.companion.getType()))).b(CollectionsKt.listOf(new l_2[]{new l_2.a_2("limit", 1000).a(), new l_2.a_2("q", new u_2("storeQuery")).a()})).e(storeFields).c());
		// title, timeZone and country are selected directly on the centre, with no __typename or
		// fragment around them.
		List entryFields = CollectionsKt.listOf(new m_2[]{new m_2.a_2("title", StringType.companion.getType()).c(), new m_2.a_2("timeZone", StringType.companion.getType()).c(), new m_2.a_2("country", StringType.companion.getType()).c(), new m_2.a_2("sys", o_2.b(EntrySysType.companion.getType())).e(sysFields).c(), new m_2.a_2("_backrefs", CentreBackrefsType.companion.getType()).e(storesViaCentreField).c()});
		centresField = CollectionsKt.listOf(new m_2.a_2("centres", o_2.a(o_2.b(CentreType.companion.getType()))).b(CollectionsKt.listOf(new l_2.a_2("q", new u_2("centreQuery")).a())).e(entryFields).c());
	}
}
