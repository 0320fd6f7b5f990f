/*
 * Builds the selection tree for a centre's today items: the centre collection filtered by slug,
 * then its today item collection for a variant, then each item. An item is either a single entry
 * or a featured group of entries. Every content entry is resolved by __typename against fragments
 * for events, news, offers, stores and generic items, each reusing a shared selection set. The
 * static block assigns lists leaf first, because each parent is built from lists already assigned,
 * and the query needs the centerSlug and variant variables.
 */
package app.graphql.queries2;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

import app.content.selections.AdBannerSelections;
import app.content.selections.ContentEntry;
import app.content.selections.EventSummarySelections;
import app.content.selections.ExperienceEntry;
import app.content.selections.OrchestratedEntrySelections;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.graphql.types.CFCentreCollectionType;
import app.graphql.types.CFCentreType;
import app.graphql.types.CFEntryTodayItemEntryType;
import app.graphql.types.TodayItemCollectionType;
import app.graphql.types.StringType;
import app.graphql.types.TodayItemType;

public final class TodayItemsQuery {
  public static final TodayItemsQuery INSTANCE = new TodayItemsQuery();

  /**
   * Wrapper lists around the shared content selections. Each pairs __typename with one
   * type-conditioned fragment, and each is nested inside a second fragment on the same type in
   * todayItemEntrySelections.
   */
  private static final List cfEventSelections;

  private static final List cfNewsSelections;

  private static final List cfOfferSelections;

  private static final List cfStoreSelections;

  private static final List sgGenericTodayItemSelections;

  /**
   * Type dispatch for the entry of a single today item. This is the only dispatch list with a
   * CFStore branch.
   */
  private static final List todayItemEntrySelections;

  private static final List entryTodayItemSelections;

  /**
   * The lists from here to genericEntrySelections repeat the contents of the cf* wrappers above as
   * separate instances. They are used under the featured item's leadEntry.
   */
  private static final List eventEntrySelections;

  private static final List newsEntrySelections;

  private static final List offerEntrySelections;

  private static final List genericEntrySelections;

  private static final List todayItemsSelections;

  /**
   * A third set of the same wrappers, used under the featured item's entries list.
   */
  private static final List eventTodayItemSelections;

  private static final List newsTodayItemSelections;

  private static final List offerTodayItemSelections;

  private static final List genericTodayItemSelections;

  private static final List entriesSelections;

  private static final List featuredEntrySelections;

  /**
   * Top-level dispatch on the today item union: CFEntryTodayItem gets one entry, and
   * CFFeaturedEntryTodayItem gets leadEntry and entries.
   */
  private static final List todayItemUnionSelections;

  private static final List todayItemCollectionSelections;

  private static final List cfCentreSelections;

  private static final List centreCollectionSelections;

  private static final List cfCentreCollectionSelections;

  public static final int $stable;

  private TodayItemsQuery() {
  }

  /**
   * Callers get the root list and reach everything else through the nested selections; no other
   * list is exposed.
   */
  public final List<CompiledSelection> getSelections() {
    return cfCentreCollectionSelections;
  }

  static {
    // EventSummarySelections and AdBannerSelections are reached through a lowercase instance
    // field, and the other shared sets through INSTANCE. Reading them here initializes those
    // classes first.
    cfEventSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(EventSummarySelections.instance.getSelections()).build() });
    cfNewsSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(OrchestratedEntrySelections.INSTANCE.getSelections()).build() });
    // Offers and stores use named getters on their holders, getEntryFields and
    // getExperienceFields, rather than getSelections.
    cfOfferSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(ContentEntry.INSTANCE.getEntryFields()).build() });
    cfStoreSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFStore", CollectionsKt.listOf("CFStore"))).selections(ExperienceEntry.INSTANCE.getExperienceFields()).build() });
    sgGenericTodayItemSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(AdBannerSelections.instance.getSelections()).build() });
    // Example: an entry whose __typename is CFStore matches only the CFStore fragment, which
    // applies cfStoreSelections and therefore the ExperienceEntry fields. An entry with an
    // unlisted typename receives only __typename.
    todayItemEntrySelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(cfEventSelections).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(cfNewsSelections).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(cfOfferSelections).build(), (new CompiledFragment.Builder("CFStore", CollectionsKt.listOf("CFStore"))).selections(cfStoreSelections).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(sgGenericTodayItemSelections).build() });
    // entry is non-null, so every single-entry today item carries exactly one entry object.
    entryTodayItemSelections = CollectionsKt.listOf((new CompiledField.Builder("entry", new CompiledNotNullType(CFEntryTodayItemEntryType.Companion.getType())))
            .selections(todayItemEntrySelections).build());
    eventEntrySelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(EventSummarySelections.instance.getSelections()).build() });
    newsEntrySelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(OrchestratedEntrySelections.INSTANCE.getSelections()).build() });
    offerEntrySelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(ContentEntry.INSTANCE.getEntryFields()).build() });
    genericEntrySelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(AdBannerSelections.instance.getSelections()).build() });
    // Unlike the single-entry dispatch, this list has no CFStore fragment, so a CFStore used as a
    // lead entry resolves to __typename alone.
    todayItemsSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(eventEntrySelections).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(newsEntrySelections).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(offerEntrySelections).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(genericEntrySelections).build() });
    eventTodayItemSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(EventSummarySelections.instance.getSelections()).build() });
    newsTodayItemSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(OrchestratedEntrySelections.INSTANCE.getSelections()).build() });
    offerTodayItemSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(ContentEntry.INSTANCE.getEntryFields()).build() });
    genericTodayItemSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(AdBannerSelections.instance.getSelections()).build() });
    // Same four branches as todayItemsSelections, built from the third wrapper set, so the
    // elements of entries are dispatched the same way as the lead entry.
    entriesSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEvent", CollectionsKt.listOf("CFEvent"))).selections(eventTodayItemSelections).build(), (new CompiledFragment.Builder("CFNews", CollectionsKt.listOf("CFNews"))).selections(newsTodayItemSelections).build(), (new CompiledFragment.Builder("CFOffer", CollectionsKt.listOf("CFOffer"))).selections(offerTodayItemSelections).build(), (new CompiledFragment.Builder("SGGenericTodayItemEntry", CollectionsKt.listOf("SGGenericTodayItemEntry"))).selections(genericTodayItemSelections).build() });
    // leadEntry may be null, and entries is a non-null list whose elements may be null. For
    // example, a featured item with no lead and two entries yields a null leadEntry and a
    // two-element list, and either element may be null.
    featuredEntrySelections = CollectionsKt.listOf(new CompiledField[] { (new CompiledField.Builder("leadEntry", CFEntryTodayItemEntryType.Companion.getType())).selections(todayItemsSelections).build(), (new CompiledField.Builder("entries", new CompiledNotNullType(new CompiledListType(CFEntryTodayItemEntryType.Companion.getType())))).selections(entriesSelections).build() });
    todayItemUnionSelections = CollectionsKt.listOf(new CompiledSelection[] { (new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getDefinition()))).build(), (new CompiledFragment.Builder("CFEntryTodayItem", CollectionsKt.listOf("CFEntryTodayItem"))).selections(entryTodayItemSelections).build(), (new CompiledFragment.Builder("CFFeaturedEntryTodayItem", CollectionsKt.listOf("CFFeaturedEntryTodayItem"))).selections(featuredEntrySelections).build() });
    // items is a non-null list whose elements may be null, so readers must handle a null item even
    // when the collection exists.
    todayItemCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(TodayItemType.Companion.getType())))).selections(todayItemUnionSelections).build());
    // todayItemCollection is nullable and takes its variant argument from the variant variable, so
    // each centre returns the collection for the requested variant or null.
    cfCentreSelections = CollectionsKt.listOf((new CompiledField.Builder("todayItemCollection", TodayItemCollectionType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("variant", new CompiledVariable("variant")).build())).selections(todayItemCollectionSelections).build());
    // The centre collection's items are a non-null list of nullable centres; limit 1 at the root
    // asks for a single centre.
    centreCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("items", new CompiledNotNullType(new CompiledListType(CFCentreType.Companion.getType())))).selections(cfCentreSelections).build());
    // The field is cfCentreCollection, but the alias makes the result appear under the response
    // key cfCenterCollection. limit is the literal 1, and where is an object literal whose slug
    // entry is bound to the centerSlug variable, so the centre is chosen by slug.
    cfCentreCollectionSelections = CollectionsKt.listOf((new CompiledField.Builder("cfCentreCollection", CFCentreCollectionType.Companion.getType())).alias("cfCenterCollection").arguments(CollectionsKt.listOf(new CompiledArgument[] { (new CompiledArgument.Builder("limit", 1)).build(), (new CompiledArgument.Builder("where", MapsKt.mapOf(TuplesKt.to("slug", new CompiledVariable("centerSlug"))))).build() })).selections(centreCollectionSelections).build());
  }

  static {
    $stable = 8;
  }
}
