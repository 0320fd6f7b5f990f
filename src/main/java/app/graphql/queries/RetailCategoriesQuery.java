package app.graphql.queries;

import app.graphql.fragments.CategoryFields;
import app.graphql.schema.RetailCategoryType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.m_2;
import com.apollographql.apollo3.api.n_2;
import com.apollographql.apollo3.api.o_2;
import com.apollographql.apollo3.api.s_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Selects retail categories with a fixed limit of 1000 and no variables.
 */
public final class RetailCategoriesQuery
{
	public static final RetailCategoriesQuery INSTANCE = new RetailCategoriesQuery();
	public static final int VERSION = 8;

	/**
	 * The outer field nests this list, so the static block must assign it first.
	 */
	private static final List retailCategoryFields;
	private static final List retailCategoriesField;

	private RetailCategoriesQuery()
	{

	}

	public final List getRetailCategories()
	{
		return retailCategoriesField;
	}

	static
	{
		retailCategoryFields = CollectionsKt.listOf(new s_2[]{new m_2.a_2("__typename", o_2.b(StringType.companion.getType())).c(), new n_2.a_2("RetailCategory", CollectionsKt.listOf("RetailCategory")).b(CategoryFields.instance.getFields()).a()});
		retailCategoriesField = CollectionsKt.listOf(new m_2.a_2("retailCategories", o_2.a(o_2.b(RetailCategoryType.companion.getType()))).b(CollectionsKt.listOf(new l_2.a_2("limit", 1000).a())).e(retailCategoryFields).c());
	}
}
