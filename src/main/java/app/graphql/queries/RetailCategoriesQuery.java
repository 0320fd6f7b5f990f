package app.graphql.queries;

import app.graphql.fragments.CategoryFields;
import app.graphql.schema.RetailCategoryType;
import app.graphql.schema.StringType;

import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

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
		retailCategoryFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.companion.getType())).build(), new CompiledFragment.Builder("RetailCategory", CollectionsKt.listOf("RetailCategory")).selections(CategoryFields.instance.getFields()).build()});
		retailCategoriesField = CollectionsKt.listOf(new CompiledField.Builder("retailCategories", new CompiledListType(new CompiledNotNullType(RetailCategoryType.companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 1000).build())).selections(retailCategoryFields).build());
	}
}
