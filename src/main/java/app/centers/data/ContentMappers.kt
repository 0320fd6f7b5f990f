/*
 * Converts content-client models and GraphQL mutation results into the app's own models for
 * centers, stores, categories, gift cards, promo results and the today feed. A single object
 * exposes function-typed properties, and each one wraps a private mapping function. Several
 * mappers call each other through these properties: stores go through the trading hours mapper,
 * gift card lists through the gift card mapper, and detail items through the store summary mapper.
 * Today entries carry the center slug and cohort down into every item, so each item's analytics
 * map can record them. No state is kept between calls, and each mapping reads only its arguments.
 */
package app.centers.data

import app.dateutils.DateUtils
import app.giftcard2.GiftCardTransaction
import app.graphql2.ClaimPromotionRewardMutation
import app.graphql2.EnterCompetitionMutation
import app.offer.AdConfig2
import app.offer.Competition2
import app.offer.CompetitionAnswer
import app.offer.CompetitionQuestion
import app.offer.ImpressionEvent2
import app.offer.InstantDraw2
import app.offer.InstantEarn2
import app.offer.ListItem
import app.offer.OfferContent
import app.offer.PartnerCouponCode
import app.offer.Store2
import app.offer.VelroNorItem2
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.app.promos.toAnnotatedString
import com.brarelix.jalrovia.app.promos.toRichTextData
import com.brarelix.jalrovia.cards.model.GiftCardStatus
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.contentclient.category.model.Category
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import com.brarelix.jalrovia.contentclient.center.model.Center
import com.brarelix.jalrovia.contentclient.common.model.ContentOrchestrationAnalyticsMetadata
import com.brarelix.jalrovia.contentclient.store.model.Store
import com.brarelix.jalrovia.contentclient.store.model.StoreTradingHours
import com.brarelix.jalrovia.contentclient.velronor.model.FeaturedCollection
import com.brarelix.jalrovia.contentclient.velronor.model.Occurrence
import com.brarelix.jalrovia.contentclient.velronor.model.TodayEntry
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.stores.model.DayOfTheWeek
import com.brarelix.jalrovia.stores.model.HourStatus
import com.brarelix.jalrovia.stores.model.HourType
import com.brarelix.jalrovia.stores.model.StoreCategory
import java.time.LocalTime
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus
import com.brarelix.jalrovia.cards.model.GiftCard as ScgGiftCard
import com.brarelix.jalrovia.cards.repo.GiftCards as ScgGiftCards
import com.brarelix.jalrovia.centerselection.presence.Center as ScgCenter
import com.brarelix.jalrovia.contentclient.cards.model.GiftCard as ContentGiftCard
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction as ContentGiftCardTransaction
import com.brarelix.jalrovia.contentclient.cards.model.GiftCards as ContentGiftCards
import com.brarelix.jalrovia.stores.model.Category as ScgStoreCategory
import com.brarelix.jalrovia.stores.model.Store as ScgStore
import com.brarelix.jalrovia.stores.model.StoreTradingHours as ScgStoreTradingHours
import com.brarelix.jalrovia.velronor.model.Occurrence as ScgOccurrence

/**
 * Holds only function values, so callers can inject a mapper as a plain function type and swap it
 * in tests. Each property forwards its arguments to a private function of the same shape. The
 * properties are initialized in declaration order, but each lambda calls a private function only
 * when invoked, so the order does not matter at call time.
 */
object ContentMappers {
    val centerMapper: (Center) -> ScgCenter = { center(it) }
    /**
     * The region code is compared with each center's country by plain equality. A null code
     * therefore matches only centers whose country is also null, and when none match, the full
     * list is used.
     */
    val centersByCountryFilter: (List<Center>, String?) -> List<ScgCenter> = { centers, regionCode -> filterCentersByCountry(centers, regionCode) }
    /**
     * The trading hours list is optional. When it is null, the resulting store has null trading
     * hours rather than an empty list.
     */
    val storeMapper: (Store, List<StoreTradingHours>?) -> ScgStore = { contentClientStore, tradingHoursList -> store(contentClientStore, tradingHoursList) }
    val tradingHoursMapper: (List<StoreTradingHours>) -> List<ScgStoreTradingHours> = { tradingHours(it) }
    val storeCategoryMapper: (List<CenterStoreCategory>) -> List<StoreCategory> = { storeCategories(it) }
    val categoryMapper: (List<Category>) -> List<ScgStoreCategory> = { categories(it) }
    /**
     * Arguments are the center slug, then the optional cohort, then the entries. The slug and
     * cohort are not stored on the entries; they only flow into each mapped item and its analytics
     * attributes.
     */
    val todayEntryListMapper: (String, String?, List<TodayEntry>) -> List<VelroNorItem2> = { centerSlug, cohort, entries -> todayEntries(centerSlug, cohort, entries) }
    /**
     * Arguments are positional, in this order: metadata, cohort, title, image URL, content type,
     * centre. Swapping two string arguments would still compile but would file the values under
     * the wrong analytics keys.
     */
    private val analyticsMetadataMapper: (ContentOrchestrationAnalyticsMetadata, String?, String?, String?, String?, String?) -> Map<Any, Any?> = { metadata, cohort, title, imageUrl, contentType, centre -> analyticsMetadata(metadata, cohort, title, imageUrl, contentType, centre) }
    val giftCardMapper: (ContentGiftCard) -> ScgGiftCard = { card -> giftCard(card) }
    val giftCardsMapper: (ContentGiftCards) -> ScgGiftCards = { cards -> giftCards(cards) }
    val eventDetailMapper: (VelroNorDetail.Event) -> ListItem = { detail -> eventDetail(detail) }
    val newsDetailMapper: (VelroNorDetail.News) -> ListItem = { detail -> newsDetail(detail) }
    /**
     * Points at a nested object that implements the function type itself, instead of wrapping a
     * lambda around a private function like the other properties do.
     */
    val offerDetailMapper: (VelroNorDetail.Offer) -> ListItem = OfferDetailMapper
    /**
     * Dispatches any detail subtype to the matching public detail mapper through detail().
     */
    private val detailMapper: (VelroNorDetail) -> ListItem = { velroNorDetail -> detail(velroNorDetail) }
    val storeSummaryMapper: (List<Store>) -> List<Store2> = { centerStores -> storeSummaries(centerStores) }
    val giftCardTransactionMapper: (ContentGiftCardTransaction) -> GiftCardTransaction = { giftCardTransaction(it) }
    /**
     * Arguments after the mutation data are the centre slug and then the promo id. Both are copied
     * into the result unchanged.
     */
    val giftPromoResultMapper: (ClaimPromotionRewardMutation.ClaimPromotionRewardData, String, String) -> PromosEventResult = { claimPromotionReward, centreSlug, promoId -> giftPromoResult(claimPromotionReward, centreSlug, promoId) }
    val promoResultMapper: (EnterCompetitionMutation.EnterCompetition, String, String) -> PromosEventResult = { enterCompetition, centreSlug, promoId -> promoResult(enterCompetition, centreSlug, promoId) }

    // region Promo

    private fun promoResult(enterCompetition: EnterCompetitionMutation.EnterCompetition,
                            centreSlug: String,
                            promoId: String): PromosEventResult {
        // The result and its content may be absent, so every field below has a fallback. The call
        // still yields a result object instead of failing.
        val result = enterCompetition.result
        val content = result?.content
        // A missing result, content or type becomes the literal type "FAILURE". For example, a
        // response whose result is null yields type FAILURE with an empty headline.
        val contentType = content?.type?.rawValue ?: "FAILURE"
        val headline = content?.headline ?: ""
        // When the content has no instruction, the mutation's top-level message is used instead,
        // so a failure response can still show text.
        val instruction = content?.instruction ?: enterCompetition.message
        // Competition entries never carry a moment, so this result always has an empty moment.
        val moment = ""
        return PromosEventResult(
            offerId = promoId,
            centerSlug = centreSlug,
            type = contentType,
            headline = headline,
            instruction = instruction,
            moment = moment
        )
    }

    /**
     * Same shape as promoResult, but for reward claims. The only difference is that the moment is
     * read from the content here.
     */
    private fun giftPromoResult(claimPromotionReward: ClaimPromotionRewardMutation.ClaimPromotionRewardData,
                                centreSlug: String,
                                promoId: String): PromosEventResult {
        val result = claimPromotionReward.result
        val content = result?.content
        val contentType = content?.type?.rawValue ?: "FAILURE"
        val headline = content?.headline ?: ""
        val instruction = content?.instruction ?: claimPromotionReward.message
        // An empty string stands in for a missing moment, so the result field is never null.
        val moment = content?.moment ?: ""
        return PromosEventResult(
            offerId = promoId,
            centerSlug = centreSlug,
            type = contentType,
            headline = headline,
            instruction = instruction,
            moment = moment
        )
    }

    // endregion


    // region Centers

    private fun filterCentersByCountry(
        contentClientCenters: List<Center>,
        regionCode: String?
    ): List<ScgCenter> {
        // Fall back to all centers when none match the region
        val filteredCenters = contentClientCenters
            .filter { it.country == regionCode }.ifEmpty { null } ?: contentClientCenters
        // Each remaining center goes through centerMapper, the same function the public property
        // exposes.
        return filteredCenters.map(centerMapper)
    }

    /**
     * Builds one app center. Trading hours strings are parsed with LocalTime.parse, which throws
     * DateTimeParseException if a value is not an ISO local time. A single malformed hour
     * therefore fails the whole center mapping.
     */
    private fun center(contentClientCenter: Center): ScgCenter {
        // The parsed country is reused below, both to set the country field and to decide whether
        // the state is read at all.
        val country = ScgCenter.Country.fromCode(contentClientCenter.country)
        return ScgCenter(
            id = contentClientCenter.id,
            slug = contentClientCenter.slug,
            title = contentClientCenter.title,
            latitude = contentClientCenter.latitude,
            longitude = contentClientCenter.longitude,
            boundaries = contentClientCenter.boundaries,
            zentarioVenueId = contentClientCenter.zentarioVenueId,
            country = country,
            state = contentClientCenter.state?.takeIf { country == ScgCenter.Country.AUSTRALIA }
                ?.let { AusState.parse(it) },
            suburb = contentClientCenter.suburb,
            features = contentClientCenter.features.orEmpty(),
            tradingHours = contentClientCenter.tradingHours?.map { centerTradingHour ->
                ScgCenter.TradingHours(
                    hourType = centerTradingHour.hourType.orEmpty(),
                    isClosed = centerTradingHour.closed,
                    opening = LocalTime.parse(centerTradingHour.openingTime),
                    closing = LocalTime.parse(centerTradingHour.closingTime),
                    description = centerTradingHour.description
                )
            }.orEmpty(),
            timeZone = contentClientCenter.timeZone,
            status = ScgCenter.Status.fromValue(contentClientCenter.status),
            carParkType = ScgCenter.CarParkType.fromValue(contentClientCenter.carParkType),
            serviceSlugIdMap = contentClientCenter.refs?.services?.mapNotNull {
                // Services with no slug are dropped rather than given an empty key. If refs or
                // services is null, the whole map is null, not empty.
                val slug = it.slug ?: return@mapNotNull null
                // Maps each service slug to its sys id. If two services share a slug, toMap keeps
                // the later one.
                Pair(slug, it.sys.id)
            }?.toMap()
        )
    }

    // endregion

    // region Categories

    private fun categories(contentClientCategories: List<Category>): List<ScgStoreCategory> =
        contentClientCategories.map { scgStore(it) }

    // endregion

    // region Store categories

    private fun storeCategories(contentClientStoreCategories: List<CenterStoreCategory>): List<StoreCategory> =
        contentClientStoreCategories.map { scgStoreWithCategory(it) }

    // endregion


    // region Stores

    private fun store(contentClientStore: Store, contentClientStoreTradingHours: List<StoreTradingHours>? = null): ScgStore =
        contentClientStore.let { scgStore(it, contentClientStoreTradingHours) }


    /**
     * Builds the short store form used in the detail list items, keeping only location and price
     * fields.
     */
    private fun storeSummaries(contentClientStores: List<Store>): List<Store2> =
        contentClientStores.map { scgStoreSummary(it) }

    /**
     * Converts one day of store hours. The enum fields are matched by name against the source
     * values, and an unmatched or null source gives null instead of an exception. The date goes
     * through DateUtils.formatIsoDate.
     */
    private fun tradingHours(contentClientTradingHours: StoreTradingHours): ScgStoreTradingHours =
        contentClientTradingHours.let {
            // Day of week is matched on DayOfTheWeek.value against the source enum's name, while
            // hour type and status are matched on name. A renamed constant on either side silently
            // maps to null.
            ScgStoreTradingHours(
                date = DateUtils.formatIsoDate(it.date),
                dayOfTheWeek = DayOfTheWeek.values().find { day -> day.value == it.dayOfTheWeek.name },
                hourType = HourType.values().find { x -> x.name == it.hourType?.name },
                hourStatus = HourStatus.values().find { x -> x.name == it.hourStatus?.name },
                openingTime = it.openingTime,
                closingTime = it.closingTime,
                description = it.description,
                isClosedForTheDay = it.isClosed
            )
        }

    /**
     * The list overload calls the single-item overload above for each element, keeping order and
     * count.
     */
    private fun tradingHours(contentClientTradingHours: List<StoreTradingHours>): List<ScgStoreTradingHours> =
        contentClientTradingHours.map { tradingHours(it) }

    // endregion

    // region Gift Cards

    private fun giftCards(contentClientGiftCards: ContentGiftCards): ScgGiftCards =
        scgGiftCards(contentClientGiftCards)

    /**
     * A thin wrapper, so the public mapper and scgGiftCards share one conversion.
     */
    private fun giftCard(contentClientGiftCard: ContentGiftCard): ScgGiftCard =
        scgGiftCard(contentClientGiftCard)

    /**
     * Delegates to scgGiftCardTransaction.
     */
    private fun giftCardTransaction(contentClientGiftCardTransaction: ContentGiftCardTransaction): GiftCardTransaction =
        scgGiftCardTransaction(contentClientGiftCardTransaction)

    // endregion


    // region Content Mappers

    private fun scgStore(contentClientCategory: Category): ScgStoreCategory =
        contentClientCategory.let {
            // The nested let calls only bind title, id and parentId to local names. They are plain
            // let, not ?.let, so the category is always built, with each value copied as is.
            it.title.let { title ->
                it.id.let { id ->
                    it.parentId.let { parentId ->
                        ScgStoreCategory(
                            id = id,
                            title = title,
                            parentId = parentId,
                            correlationId = it.correlationId
                        )
                    }
                }
            }
        }

    /**
     * Builds the full store. logoUrl and the hero image URLs become null whenever the retailer,
     * its logo set or the hero image set is missing. Trading hours are mapped through
     * tradingHoursMapper only when a list was supplied.
     */
    private fun scgStore(
        contentClientStore: Store,
        contentClientStoreTradingHours: List<StoreTradingHours>? = null
    ): ScgStore =
        contentClientStore.let {
            // The region code comes from the country parsed from the store's center country, not
            // from any field on the store itself.
            val country = ScgCenter.Country.fromCode(it.centerCountry)
            ScgStore(
                centerTitle = it.centerTitle,
                centerTimeZone = it.centerTimeZone,
                regionCode = country.regionCode,
                id = it.id,
                slug = it.slug,
                title = it.title,
                description = it.description,
                status = it.status,
                phoneNumber = it.telephoneNumber,
                physicalAddress = it.physicalAddress,
                mapIdentifier = it.mapIdentifier,
                website = it.websiteAddress,
                logoUrl = it.retailer?.coloredLogoSet?.url,
                heroImageUrl = it.heroImageSet?.masterUrl,
                squareHeroImageUrl = it.heroImageSet?.squareUrl,
                callToActions = it.callToActions,
                showAt = it.showAt,
                hideAt = it.hideAt,
                correlationId = it.correlationId,
                landmarkDescription = it.landmarkDescription,
                tradingHours = contentClientStoreTradingHours?.let { storeTradingHours ->
                    tradingHoursMapper(
                        storeTradingHours
                    )
                }
            )
        }

    /**
     * Copies a fixed subset of store fields: id, slug, title, level, address, landmark and price.
     * Other store data is left out.
     */
    private fun scgStoreSummary(contentClientStoreSummary: Store): Store2 =
        contentClientStoreSummary.let {
            Store2(
                id = it.id,
                slug = it.slug,
                title = it.title,
                level = it.level,
                physicalAddress = it.physicalAddress,
                landmarkDescription = it.landmarkDescription,
                priceDescription = it.priceDescription
            )
        }

    /**
     * Copies the link between a center, a store and a retail category field by field.
     */
    private fun scgStoreWithCategory(contentClientCenterStoreCategory: CenterStoreCategory): StoreCategory =
        contentClientCenterStoreCategory.let {
            StoreCategory(
                centerSlug = it.centerSlug,
                storeId = it.storeId,
                retailCategoryId = it.retailCategoryId,
                correlationId = it.correlationId,
            )
        }

    /**
     * Builds one app gift card. Any status outside the four listed below becomes OTHER, so new
     * server statuses never throw. The card counts as visible for every display status except
     * HIDDEN.
     */
    private fun scgGiftCard(contentClientGiftCard: ContentGiftCard): ScgGiftCard =
        contentClientGiftCard.let {
            ScgGiftCard(
                status = when (it.status) {
                    // Each known status maps to the app status of the same name.
                    DigitalGiftCardStatus.CREATED -> GiftCardStatus.CREATED
                    DigitalGiftCardStatus.ACTIVE -> GiftCardStatus.ACTIVE
                    DigitalGiftCardStatus.EXPIRED -> GiftCardStatus.EXPIRED
                    DigitalGiftCardStatus.CLOSED -> GiftCardStatus.CLOSED
                    else -> GiftCardStatus.OTHER
                },
                isVisible = it.displayStatus != DigitalGiftCardDisplayStatus.HIDDEN,
                pan = it.pan,
                balance = it.balance,
                value = it.value,
                expiryDateFormatted = it.expiryDateFormatted,
                received = it.receiveDate,
                message = it.message,
                from = it.sender,
                referenceNumber = it.referenceNumber,
                walletReferences = it.walletReferences
            )
        }

    /**
     * The transaction amount is written to the field named balance. Description and date are
     * copied unchanged.
     */
    private fun scgGiftCardTransaction(contentClientGiftCardTransaction: ContentGiftCardTransaction): GiftCardTransaction =
        contentClientGiftCardTransaction.let {
            GiftCardTransaction(
                description = it.description,
                date = it.date,
                balance = it.amount
            )
        }

    /**
     * Builds the gift card summary. hasHidden is true for any hidden-card count other than zero;
     * for example, a count of 2 gives true and 0 gives false. Each card goes through
     * giftCardMapper.
     */
    private fun scgGiftCards(contentClientGiftCards: ContentGiftCards): ScgGiftCards =
        contentClientGiftCards.let {
            ScgGiftCards(
                totalCards = it.totalCards,
                totalBalance = it.totalBalance,
                hasHidden = it.totalHiddenCards != 0,
                cards = it.cards.map(giftCardMapper),
            )
        }

    /**
     * Keeps only the id and the start and end of one event occurrence.
     */
    private fun scgEventOccurrence(occurrence: Occurrence): ScgOccurrence =
        occurrence.let {
            ScgOccurrence(
                id = it.id,
                startAt = it.startAt,
                endAt = it.endAt
            )
        }

    // endregion

    // region Analytics

    private fun analyticsMetadata(
        metadata: ContentOrchestrationAnalyticsMetadata,
        cohort: String?,
        title: String?,
        imageUrl: String?,
        contentType: String?,
        centre: String?,
    ): Map<Any, Any?> {
        // The display id is always the first entry, even when its value is null. Every later key
        // is added only when its value is present. mutableMapOf keeps insertion order, so the keys
        // appear in the order of these statements.
        return mutableMapOf<Any, Any?>(ParameterName.ORCHESTRATION_DISPLAY_ID to metadata.displayId).apply {
            metadata.moduleSlug?.let { put(ParameterName.MODULE_SLUG, it) }
            // The primary and secondary ranks are stored as Int through toInt, not in their source
            // type.
            metadata.primaryRank?.let { put(ParameterName.PRIMARY_RANK, it.toInt()) }
            metadata.secondaryRank?.let { put(ParameterName.SECONDARY_RANK, it.toInt()) }
            metadata.methodUsed?.let { put(ParameterName.METHOD_USED, it) }
            // The known id is stored as its string form rather than as the source object.
            metadata.knownScgId?.let { put(ParameterName.KNOWN_SCG_ID, it.toString()) } // is this OK to convert to a string?
            cohort?.let { put(ParameterName.COHORT, it)  }
            title?.let { put(ParameterName.CONTENT_TITLE, it)  }
            imageUrl?.let { put(ParameterName.IMAGE_URL, it)  }
            contentType?.let { put(ParameterName.CONTENT_TYPE, it)  }
            centre?.let { put(ParameterName.CONTEXTUAL_CENTRE, it)  }
        }
    }

    // endregion

    // region Today entries

    private fun todayEntries(centerSlug: String,
                             cohort: String?,
                             contentClientTodayEntries: List<TodayEntry>): List<VelroNorItem2> =
        contentClientTodayEntries.mapNotNull { scgTodayEntry(it, centerSlug, cohort) }

    /**
     * Maps one today entry. Plain items become a content item, and featured collections become a
     * group with an optional lead item plus their entries in order. Any other entry type yields
     * null, and todayEntries then drops it.
     */
    private fun scgTodayEntry(
        contentClientTodayEntry: TodayEntry,
        centerSlug: String,
        cohort: String?
    ): VelroNorItem2? {
        // The same center slug and cohort are passed into the lead item and every grouped entry,
        // so each one gets its own analytics map.
        return when (contentClientTodayEntry) {
            is VelroNorItem -> scgEntry(contentClientTodayEntry, centerSlug, cohort)
            is FeaturedCollection -> VelroNorItem2.ItemGroup(
                leadItem = contentClientTodayEntry.leadEntry?.let { scgEntry(it, centerSlug, cohort) },
                entries = contentClientTodayEntry.entries.map { scgEntry(it, centerSlug, cohort) },
            )
            else -> null
        }
    }

    /**
     * Each branch copies the shared fields: id (null becomes ""), title, short description and
     * hero image URLs. It builds attributes only when orchestration metadata exists. The content
     * type passed to the analytics map is the string of NEWS, OFFER, EVENT or STORE for each
     * branch, and null for generic entries, which leaves out the content type key.
     */
    private fun scgEntry(
        contentClientTodayEntry: VelroNorItem,
        centerSlug: String,
        cohort: String?
    ): VelroNorItem2.ContentItem {
        // This when has no else branch, so it compiles only while every VelroNorItem subtype
        // has a branch here. A new subtype needs its own mapping before the build passes.
        // ReferenceItem takes no centerSlug or slug, so for that branch centerSlug reaches only the
        // contextual centre key of the analytics map.
        return when (contentClientTodayEntry) {
            is VelroNorItem.News -> VelroNorItem2.ContentItem.ScheduledItem.NewsItem(
                centerSlug = centerSlug,
                id = contentClientTodayEntry.id.orEmpty(),
                slug = contentClientTodayEntry.slug,
                title = contentClientTodayEntry.title,
                description = contentClientTodayEntry.shortDescription,
                heroImageUrl = contentClientTodayEntry.heroImageSet?.masterUrl,
                heroImageSquareUrl = contentClientTodayEntry.heroImageSet?.squareUrl,
                correlationId = contentClientTodayEntry.correlationId,
                attributes = contentClientTodayEntry.orchestrationAnalyticsMetadata?.let { contentOrchestrationMetadata ->
                    analyticsMetadataMapper(contentOrchestrationMetadata,
                        cohort,
                        contentClientTodayEntry.title,
                        contentClientTodayEntry.heroImageSet?.masterUrl,
                        ParameterName.NEWS.toString(),
                        centerSlug)
                },
                heroImageCinematographUrl = contentClientTodayEntry.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientTodayEntry.isMemberExclusive
            )

            is VelroNorItem.Offer -> VelroNorItem2.ContentItem.ScheduledItem.OfferItem(
                centerSlug = centerSlug,
                id = contentClientTodayEntry.id.orEmpty(),
                slug = contentClientTodayEntry.slug,
                title = contentClientTodayEntry.title,
                description = contentClientTodayEntry.shortDescription,
                heroImageUrl = contentClientTodayEntry.heroImageSet?.masterUrl,
                heroImageSquareUrl = contentClientTodayEntry.heroImageSet?.squareUrl,
                startDate = contentClientTodayEntry.startAt,
                endDate = contentClientTodayEntry.endAt,
                correlationId = contentClientTodayEntry.correlationId,
                attributes = contentClientTodayEntry.orchestrationAnalyticsMetadata?.let { contentOrchestrationMetadata ->
                    analyticsMetadataMapper(contentOrchestrationMetadata,
                        cohort,
                        contentClientTodayEntry.title,
                        contentClientTodayEntry.heroImageSet?.masterUrl,
                        ParameterName.OFFER.toString(),
                        centerSlug)
                },
                heroImageCinematographUrl = contentClientTodayEntry.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientTodayEntry.isMemberExclusive
            )

            is VelroNorItem.Event -> VelroNorItem2.ContentItem.ScheduledItem.EventItem(
                centerSlug = centerSlug,
                id = contentClientTodayEntry.id.orEmpty(),
                slug = contentClientTodayEntry.slug,
                title = contentClientTodayEntry.title,
                description = contentClientTodayEntry.shortDescription,
                heroImageUrl = contentClientTodayEntry.heroImageSet?.masterUrl,
                heroImageSquareUrl = contentClientTodayEntry.heroImageSet?.squareUrl,
                occurrences = contentClientTodayEntry.occurrences.map { occurrence ->
                    scgEventOccurrence(
                        occurrence
                    )
                },
                correlationId = contentClientTodayEntry.correlationId,
                attributes = contentClientTodayEntry.orchestrationAnalyticsMetadata?.let { contentOrchestrationMetadata ->
                    analyticsMetadataMapper(contentOrchestrationMetadata,
                        cohort,
                        contentClientTodayEntry.title,
                        contentClientTodayEntry.heroImageSet?.masterUrl,
                        ParameterName.EVENT.toString(),
                        centerSlug)
                },
                heroImageCinematographUrl = contentClientTodayEntry.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientTodayEntry.isMemberExclusive
            )

            is VelroNorItem.Store -> VelroNorItem2.ContentItem.ExperienceItem(
                centerSlug = centerSlug,
                id = contentClientTodayEntry.id.orEmpty(),
                slug = contentClientTodayEntry.slug,
                title = contentClientTodayEntry.title,
                description = contentClientTodayEntry.shortDescription,
                heroImageUrl = contentClientTodayEntry.heroImageSet?.masterUrl,
                heroImageSquareUrl = contentClientTodayEntry.heroImageSet?.squareUrl,
                experiences = contentClientTodayEntry.experiences,
                correlationId = contentClientTodayEntry.correlationId,
                attributes = contentClientTodayEntry.orchestrationAnalyticsMetadata?.let { contentOrchestrationMetadata ->
                    analyticsMetadataMapper(contentOrchestrationMetadata,
                        cohort,
                        contentClientTodayEntry.title,
                        contentClientTodayEntry.heroImageSet?.masterUrl,
                        ParameterName.STORE.toString(),
                        centerSlug)
                },
                heroImageCinematographUrl = contentClientTodayEntry.heroImageSet?.masterCinemaGraphUrl
            )

            is VelroNorItem.GenericTodayItemEntry -> VelroNorItem2.ContentItem.ScheduledItem.ReferenceItem(
                id = contentClientTodayEntry.id.orEmpty(),
                title = contentClientTodayEntry.title,
                heroImageUrl = contentClientTodayEntry.heroImageSet?.masterUrl,
                heroImageSquareUrl = contentClientTodayEntry.heroImageSet?.squareUrl,
                correlationId = contentClientTodayEntry.correlationId,
                attributes = contentClientTodayEntry.orchestrationAnalyticsMetadata?.let { contentOrchestrationMetadata ->
                    analyticsMetadataMapper(contentOrchestrationMetadata,
                        cohort,
                        contentClientTodayEntry.title,
                        contentClientTodayEntry.heroImageSet?.masterUrl,
                        null,
                        centerSlug)
                },
                heroImageCinematographUrl = contentClientTodayEntry.heroImageSet?.masterCinemaGraphUrl,
                target = contentClientTodayEntry.adConfig?.let {
                    // Ad impression names and URLs fall back to empty strings, but a null
                    // impression list stays null rather than becoming empty.
                    AdConfig2(
                        sponsor = it.sponsor,
                        impressionEvents = it.impressionEvents?.map { event ->
                            ImpressionEvent2(
                                impressionName = event.impressionName ?: "",
                                impressionUrl = event.impressionUrl ?: ""
                            )
                        }
                    )
                },
                targetUrl = contentClientTodayEntry.clickUrl,
            )
        }
    }

    // endregion

    // region Details

    private fun newsDetail(newsDetail: VelroNorDetail.News): ListItem.PromotedListItem =
        newsDetail
            .let {
                // Builds a promoted list item. Linked stores are reduced to summaries through
                // storeSummaryMapper, and the id becomes "" when null.
                ListItem.PromotedListItem(
                    centerTitle = it.centerTitle,
                    id = it.id.orEmpty(),
                    slug = it.slug,
                    title = it.title,
                    description = it.shortDescription,
                    bodyCopy = it.bodyCopy,
                    sponsored = it.sponsored,
                    heroImageUrl = it.heroImageSet?.masterUrl,
                    squareImageUrl = it.heroImageSet?.squareUrl,
                    stores = storeSummaryMapper(it.stores),
                    topic = it.topic,
                    experience = it.experience,
                    retailerCategory = it.retailerCategory,
                    correlationId = it.correlationId,
                    heroImageCinematographUrl = it.heroImageSet?.masterCinemaGraphUrl,
                    isMemberExclusive = it.isMemberExclusive
                )
            }

    /**
     * No else branch, so this when must cover every VelroNorDetail subtype.
     */
    private fun detail(detail: VelroNorDetail): ListItem =
        when (detail) {
            is VelroNorDetail.Offer -> offerDetailMapper(detail)
            is VelroNorDetail.News -> newsDetailMapper(detail)
            is VelroNorDetail.Event -> eventDetailMapper(detail)
        }

    /**
     * Builds a venue list item with occurrences and linked store summaries. Only the first call to
     * action is kept, and it is null when the list is empty.
     */
    private fun eventDetail(eventDetail: VelroNorDetail.Event): ListItem.VenueListItem =
        eventDetail
            .let {
                // Start and end dates come from the event itself, while occurrences keep the
                // per-occurrence times through scgEventOccurrence.
                ListItem.VenueListItem(
                    centerTitle = it.centerTitle,
                    id = it.id.orEmpty(),
                    slug = it.slug,
                    title = it.title,
                    description = it.shortDescription,
                    bodyCopy = it.bodyCopy,
                    termsAndConditions = it.termsAndConditions,
                    sponsored = it.sponsored,
                    heroImageUrl = it.heroImageSet?.masterUrl,
                    squareImageUrl = it.heroImageSet?.squareUrl,
                    startDate = it.startAt,
                    endDate = it.endAt,
                    occurrences = it.occurrences.map { occurrence ->
                        scgEventOccurrence(
                            occurrence
                        )
                    },
                    stores = storeSummaryMapper(it.stores),
                    hosted = it.hosted,
                    level = it.level,
                    physicalAddress = it.physicalAddress,
                    landmarkDescription = it.landmarkDescription,
                    priceDescription = it.priceDescription,
                    topic = it.topic,
                    experience = it.experience,
                    retailerCategory = it.retailerCategory,
                    callToAction = it.callToActions.firstOrNull(),
                    correlationId = it.correlationId,
                    heroImageCinematographUrl = it.heroImageSet?.masterCinemaGraphUrl,
                    isMemberExclusive = it.isMemberExclusive
                )
            }

    // endregion

    private object OfferDetailMapper : (VelroNorDetail.Offer) -> ListItem {

        /**
         * Builds a link list item for an offer. Each optional section (instant draw, competition,
         * partner coupon, instant earn) is null when the source has no such section. A competition
         * keeps only the first question in its collection, and every answer starts unselected,
         * with missing titles and subtitles becoming "".
         */
        fun map(contentClientVelroNorDetail: VelroNorDetail.Offer): ListItem {
            return ListItem.LinkListItem(
                centerTitle = contentClientVelroNorDetail.centerTitle,
                id = contentClientVelroNorDetail.id.orEmpty(),
                slug = contentClientVelroNorDetail.slug,
                title = contentClientVelroNorDetail.title,
                description = contentClientVelroNorDetail.shortDescription,
                bodyCopy = contentClientVelroNorDetail.bodyCopy,
                termsAndConditions = contentClientVelroNorDetail.termsAndConditions,
                sponsored = contentClientVelroNorDetail.sponsored,
                heroImageUrl = contentClientVelroNorDetail.heroImageSet?.masterUrl,
                squareImageUrl = contentClientVelroNorDetail.heroImageSet?.squareUrl,
                startDate = contentClientVelroNorDetail.startAt,
                endDate = contentClientVelroNorDetail.endAt,
                stores = ContentMappers.storeSummaryMapper(contentClientVelroNorDetail.stores),
                topic = contentClientVelroNorDetail.topic,
                experience = contentClientVelroNorDetail.experience,
                retailerCategory = contentClientVelroNorDetail.retailerCategory,
                correlationId = contentClientVelroNorDetail.correlationId,
                frequentlyAskedQuestions = contentClientVelroNorDetail.faq,
                heroImageCinematographUrl = contentClientVelroNorDetail.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientVelroNorDetail.isMemberExclusive,
                instantDraw =
                contentClientVelroNorDetail.instantDraw?.let { instantDraw ->
                    OfferContent.InstantDrawOffer(
                        instantDraw = InstantDraw2(
                            callToAction = instantDraw.instantDraw.callToAction,
                            faqUrl = instantDraw.instantDraw.faqUrl,
                            presenceRequired = instantDraw.instantDraw.isPresenceRequired,
                            title = instantDraw.instantDraw.title,
                            body = instantDraw.instantDraw.body,
                        )
                    )
                },
                popupLocation = contentClientVelroNorDetail.popupLocation,
                competition = contentClientVelroNorDetail.competition?.let { competition ->
                    OfferContent.CompetitionOffer(
                        competition = Competition2(
                            presenceRequired = competition.competitionModel.isPresenceRequired,
                            scanRequired = competition.competitionModel.isScanRequired,
                            title = competition.competitionModel.title,
                            body = competition.competitionModel.body,
                            faqUrl = competition.competitionModel.faqURL,
                            question = competition.competitionModel.questionsCollection?.items?.firstOrNull()?.let { questionItem ->
                                CompetitionQuestion(
                                    title = questionItem.questionFragment.title ?: "",
                                    subtitle = questionItem.questionFragment.subtitle ?: "",
                                    answers = questionItem.questionFragment.answersCollection?.items?.map { answerItem ->
                                        CompetitionAnswer(
                                            title = answerItem?.answerFragment?.title ?: "",
                                            subtitle = answerItem?.answerFragment?.subtitle ?: "",
                                            selected = false
                                        )
                                    }
                                )
                            }
                        )
                    )
                },
                partnerCoupon = contentClientVelroNorDetail.partnerCouponCode?.let { code ->
                    val body = code.successBodyRichText?.json?.toRichTextData()
                    // A coupon offer is built only when the rich-text JSON is present and also
                    // parses to rich text. Otherwise the coupon content is null.
                    if (code.successBodyRichText != null
                        && body != null
                    ) {
                        // The parsed rich text is converted to an annotated string for display.
                        OfferContent.PartnerCouponOffer(
                            PartnerCouponCode(
                                richTextBody = body.toAnnotatedString()
                            )
                        )
                    } else {
                        // Both a missing rich-text JSON and one that fails to parse lead here, so
                        // the offer simply has no partner coupon.
                        null
                    }
                },
                instantEarn =
                contentClientVelroNorDetail.instantEarn?.let { instantEarn ->
                    OfferContent.InstantEarnOffer(
                        instantEarn = InstantEarn2(
                            title = instantEarn.instantEarn.title,
                            body = instantEarn.instantEarn.body,
                        )
                    )
                },
            )
        }

        /**
         * Implementing invoke lets this object stand directly as a function value of type
         * (VelroNorDetail.Offer) -> ListItem, as offerDetailMapper uses it. Calling it is the same
         * as calling map.
         */
        override fun invoke(contentClientVelroNorDetail: VelroNorDetail.Offer): ListItem =
            map(contentClientVelroNorDetail)
    }

}
