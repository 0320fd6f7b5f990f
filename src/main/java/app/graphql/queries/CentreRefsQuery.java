package app.graphql.queries;

import app.graphql.fragments.RetailCategoryFields;
import app.graphql.schema.CentreBackrefsType;
import app.graphql.schema.CentreType;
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
		List storeFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new n_2.a_2("Store", CollectionsKt.listOf("Store")).b(RetailCategoryFields.instance.getFields()).a()});
		// Stores per centre are requested with a fixed limit of 1000 rather than a variable.
		List storesViaCentreArgs = CollectionsKt.listOf(new m_2.a_2("stores__via__centre", o_2.a(o_2.b(StoreType.companion.getType()))).b(CollectionsKt.listOf(new l_2.a_2("limit", 1000).a())).e(storeFields).c());
		List backrefsFields = CollectionsKt.listOf(new m_2.a_2("_backrefs", CentreBackrefsType.companion.getType()).e(storesViaCentreArgs).c());
		centresFields = CollectionsKt.listOf(new m_2.a_2("centres", o_2.a(o_2.b(CentreType.companion.getType()))).b(CollectionsKt.listOf(new l_2.a_2("q", new u_2("centreQuery")).a())).e(backrefsFields).c());
	}
}
