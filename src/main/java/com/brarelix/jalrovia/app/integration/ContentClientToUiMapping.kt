/*
 * Converts content-client models into the app's UI models: centres, stores and their trading
 * hours, store categories, the today feed, gift cards, entry detail pages, and the results of
 * claiming a promotion or entering a competition. Each mapper is a function-typed val on a
 * singleton object, and several of them call each other. The centre list mapper calls the
 * single-centre mapper, and the store mapper calls the trading hours mapper. The today feed mapper
 * goes through fromVelroNorItem, which builds analytics maps with getContentAnalyticsParameters.
 * The entry detail mapper dispatches to the offer, news or event mapper. No mutable state is
 * shared, and each call builds new objects. Other vals are referenced only inside lambda bodies,
 * so they are read when a mapper runs, not when the object is initialised.
 */
package com.brarelix.jalrovia.app.integration

import whatshappeningui.CompetitionAnswerData
import whatshappeningui.CompetitionData
import whatshappeningui.CompetitionQuestionData
import whatshappeningui.EntryDetail as UiEntryDetail
import whatshappeningui.InstantDrawData
import whatshappeningui.InstantEarnData
import whatshappeningui.PartnerCouponData
import whatshappeningui.PromotionDetail
import whatshappeningui.TodayAdConfig
import whatshappeningui.TodayImpression
import whatshappeningui.TodayItem
import whatshappeningui.VelroNorStore
import promosgraphql.ClaimPromotionResult
import promosgraphql.EnterCompetition
import giftcardui.TransactionRecord as UiTransactionRecord
import dateformatting.DateFormatting
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.app.promos.toAnnotatedString
import com.brarelix.jalrovia.app.promos.toRichTextData
import com.brarelix.jalrovia.cards.model.GiftCard as UiGiftCard
import com.brarelix.jalrovia.cards.model.GiftCardStatus as UiGiftCardStatus
import com.brarelix.jalrovia.cards.repo.GiftCards as UiGiftCards
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.AusState
import com.brarelix.jalrovia.contentclient.cards.model.GiftCard
import com.brarelix.jalrovia.contentclient.cards.model.GiftCardTransaction
import com.brarelix.jalrovia.contentclient.cards.model.GiftCards
import com.brarelix.jalrovia.contentclient.category.model.CenterStoreCategory
import com.brarelix.jalrovia.contentclient.category.model.Category
import com.brarelix.jalrovia.contentclient.center.model.Center as CCenter
import com.brarelix.jalrovia.contentclient.common.model.ContentOrchestrationAnalyticsMetadata
import com.brarelix.jalrovia.contentclient.store.model.Store
import com.brarelix.jalrovia.contentclient.store.model.StoreTradingHours
import com.brarelix.jalrovia.contentclient.velronor.model.FeaturedCollection
import com.brarelix.jalrovia.contentclient.velronor.model.TodayEntry
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorDetail as CVelroNorDetail
import com.brarelix.jalrovia.contentclient.velronor.model.VelroNorItem
import com.brarelix.jalrovia.promos.model.PromosEventResult
import com.brarelix.jalrovia.stores.model.Category as UiCategory
import com.brarelix.jalrovia.stores.model.DayOfTheWeek
import com.brarelix.jalrovia.stores.model.HourStatus
import com.brarelix.jalrovia.stores.model.HourType
import com.brarelix.jalrovia.stores.model.Store as UiStore
import com.brarelix.jalrovia.stores.model.StoreCategory as UiStoreCategory
import com.brarelix.jalrovia.stores.model.StoreTradingHours as UiStoreTradingHours
import com.brarelix.jalrovia.velronor.model.Occurrence as UiOccurrence
import java.time.LocalTime
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus

object ContentClientToUiMapping {

    /**
     * Builds the analytics parameter map for one feed card. ORCHESTRATION_DISPLAY_ID is always
     * written, whatever its value. Every other key is added only when its value is non-null, so
     * absent fields leave no key rather than a null entry. knownScgId is stored as its string
     * form. For example, metadata with displayId "d1", primaryRank 2 and other fields null, plus
     * cohort "A", title "Sale", a null image, contentType "news" and centre "c1", gives six keys:
     * display id, primary rank, cohort, content title, content type and contextual centre. The map
     * is created fresh on each call.
     */
    private val getContentAnalyticsParameters: (
        ContentOrchestrationAnalyticsMetadata,
        String?,
        String?,
        String?,
        String?,
        String?,
    ) -> Map<Any, Any?> =
        { contentAnalyticsOrchestration, cohort, contentTitle, imageUrl, contentType, contextualCentre ->

            val map = mutableMapOf<Any, Any?>()
            map[ParameterName.ORCHESTRATION_DISPLAY_ID] = contentAnalyticsOrchestration.displayId
            contentAnalyticsOrchestration.moduleSlug?.let { map[ParameterName.MODULE_SLUG] = it }
            contentAnalyticsOrchestration.primaryRank?.let { map[ParameterName.PRIMARY_RANK] = it }
            contentAnalyticsOrchestration.secondaryRank?.let { map[ParameterName.SECONDARY_RANK] = it }
            contentAnalyticsOrchestration.methodUsed?.let { map[ParameterName.METHOD_USED] = it }
            contentAnalyticsOrchestration.knownScgId?.let { map[ParameterName.KNOWN_SCG_ID] = it.toString() }
            cohort?.let { map[ParameterName.COHORT] = it }
            contentTitle?.let { map[ParameterName.CONTENT_TITLE] = it }
            imageUrl?.let { map[ParameterName.IMAGE_URL] = it }
            contentType?.let { map[ParameterName.CONTENT_TYPE] = it }
            contextualCentre?.let { map[ParameterName.CONTEXTUAL_CENTRE] = it }

            map
        }

    /**
     * Maps one content-client centre into the UI Center. Country is resolved first because it
     * decides whether the state is kept. The features list and the trading hours list fall back to
     * an empty list when absent. refs instead stays null when the refs container or its items are
     * missing. LocalTime.parse throws DateTimeParseException for opening or closing text that is
     * not an ISO local time such as "09:00". Such a failure aborts mapping of the whole centre,
     * not just that trading hour.
     */
    val contentCenterToUiCenterMapper: (contentCenters: CCenter) -> Center = { contentCenters ->

        val country = Center.Country.fromValue(contentCenters.country)
        val state = contentCenters.state
        val ausState = if (state != null && country == Center.Country.AUSTRALIA) {
            // The state is converted only for Australian centres with a state. A state value on a
            // centre in any other country is dropped, and state becomes null.
            AusState.fromValue(state)
        } else {
            null
        }

        Center(
            id = contentCenters.id,
            slug = contentCenters.slug,
            title = contentCenters.title,
            latitude = contentCenters.latitude,
            longitude = contentCenters.longitude,
            boundaries = contentCenters.boundaries,
            zentarioVenueId = contentCenters.zentarioVenueId,

            country = country,
            state = ausState,
            suburb = contentCenters.suburb,
            features = contentCenters.features ?: emptyList(),
            tradingHours = contentCenters.tradingHours?.map { th ->
                Center.TradingHour(
                    day = th.dayName ?: "",
                    isClosed = th.closed,
                    startTime = LocalTime.parse(th.openingTime),
                    endTime = LocalTime.parse(th.closingTime),
                    description = th.description,
                )
            }.orEmpty(),
            timeZone = contentCenters.timeZone,
            status = Center.Status.fromValue(contentCenters.status),
            carParkType = Center.CarParkType.fromValue(contentCenters.carParkType),
            refs = contentCenters.refs?.items?.mapNotNull { centerRef ->
                centerRef.key?.let { key -> key to centerRef.valueModel.value }
            }?.toMap(),
        )
    }

    /**
     * Keeps only centres whose country string equals the requested one, using plain equality, so a
     * null country matches only centres whose country is also null. When nothing matches, the full
     * list is used, and an empty input stays empty. For example, centres from AU and NZ with
     * country "NZ" give just the NZ centre. With "US" they give both centres, each mapped through
     * contentCenterToUiCenterMapper in input order.
     */
    val contentCentersToUiCenterMapper: (contentClientCenters: List<CCenter>, country: String?) -> List<Center> =
        { contentClientCenters, country ->
            contentClientCenters.filter { theCenter -> theCenter.country == country }.ifEmpty {
                // no centre matches the country, so fall back to all centres
                contentClientCenters
            }.map { theCenter -> contentCenterToUiCenterMapper(theCenter) }
        }

    /**
     * Builds a UI store from a content-client store and optional trading hours. centerCountry is
     * normalised by resolving the raw value through Center.Country.fromValue and taking its code.
     * The logo comes from the retailer's coloured logo set, and the hero and square images come
     * from heroImageSet. Any missing link in those chains gives a null URL. A null tradingHours
     * argument stays null on the UI store, while an empty list maps to an empty list, so callers
     * can tell "not loaded" from "no hours".
     */
    val contentStoreToUiStoreMapper: (contentClientStore: Store, storeTradingHours: List<StoreTradingHours>?) -> UiStore =
        { contentClientStore, storeTradingHours ->
            UiStore(
                centerTitle = contentClientStore.centerTitle,
                centerTimeZone = contentClientStore.centerTimeZone,
                centerCountry = Center.Country.fromValue(contentClientStore.centerCountry).code,
                id = contentClientStore.id,
                slug = contentClientStore.slug,
                title = contentClientStore.title,
                description = contentClientStore.description,
                status = contentClientStore.status,
                telephoneNumber = contentClientStore.telephoneNumber,
                physicalAddress = contentClientStore.physicalAddress,
                mapIdentifier = contentClientStore.mapIdentifier,
                websiteAddress = contentClientStore.websiteAddress,
                logoUrl = contentClientStore.retailer?.coloredLogoSet?.url,
                heroImageUrl = contentClientStore.heroImageSet?.masterUrl,
                squareImageUrl = contentClientStore.heroImageSet?.squareUrl,
                callToActions = contentClientStore.callToActions,
                showAt = contentClientStore.showAt,
                hideAt = contentClientStore.hideAt,
                correlationId = contentClientStore.correlationId,
                landmarkDescription = contentClientStore.landmarkDescription,
                tradingHours = storeTradingHours?.let { th -> contentStoreTradingHoursMapper(th) },
            )
        }

    /**
     * Maps each trading hour in order, and the output has the same size as the input. Day, hour
     * type and hour status are found by searching the UI enum constants by text. A value with no
     * matching constant becomes null instead of failing. For example, a day whose enum name is
     * MONDAY matches the DayOfTheWeek constant whose code is "MONDAY". A null hourType or
     * hourStatus compares a null name and so always gives null.
     */
    val contentStoreTradingHoursMapper: (storeTradingHours: List<StoreTradingHours>) -> List<UiStoreTradingHours> =
        { storeTradingHours ->
            storeTradingHours.map { tradingHour ->

                UiStoreTradingHours(
                    date = DateFormatting.formatDate(tradingHour.date),
                    dayOfWeek = DayOfTheWeek.values().find { day ->
                        day.code == tradingHour.dayOfTheWeek.name
                    },
                    type = HourType.values().find { type -> type.name == tradingHour.hourType?.name },
                    status = HourStatus.values().find { status -> status.name == tradingHour.hourStatus?.name },
                    openingTime = tradingHour.openingTime,
                    closingTime = tradingHour.closingTime,
                    description = tradingHour.description,
                    isClosed = tradingHour.isClosed,
                )
            }
        }

    /**
     * One-to-one mapping in input order. The source retailCategoryId becomes categoryId on the UI
     * model. Duplicate entries are carried through unchanged.
     */
    val contentStoreCategoryToUiStoreCategoryMapper: (contentClientStoreCategories: List<CenterStoreCategory>) -> List<UiStoreCategory> =
        { contentClientStoreCategories ->
            contentClientStoreCategories.map { category ->
                UiStoreCategory(
                    centerSlug = category.centerSlug,
                    storeId = category.storeId,
                    categoryId = category.retailCategoryId,
                    correlationId = category.correlationId,
                )
            }
        }

    /**
     * One-to-one mapping in input order, copying id, title, parentId and correlationId. A null
     * parentId passes through as null.
     */
    val contentCategoryToUiCategoryMapper: (contentClientCategories: List<Category>) -> List<UiCategory> =
        { contentClientCategories ->
            contentClientCategories.map { category ->
                UiCategory(
                    id = category.id,
                    title = category.title,
                    parentId = category.parentId,
                    correlationId = category.correlationId,
                )
            }
        }

    /**
     * Input order is preserved. Entries that are neither a VelroNorItem nor a
     * FeaturedCollection are dropped, not failed.
     */
    val contentVelroNorItemToUiTailoredTodayItemMapper: (
        centerSlug: String,
        cohort: String?,
        contentClientVelroNorItems: List<TodayEntry>,
    ) -> List<TodayItem> =
        { centerSlug, cohort, contentClientVelroNorItems ->

            contentClientVelroNorItems.mapNotNull { velroNorItem ->
                when (velroNorItem) {
                    is VelroNorItem -> {
                        // A plain feed entry becomes a single card with the caller's centre slug
                        // and cohort.
                        fromVelroNorItem(velroNorItem, centerSlug, cohort)
                    }

                    is FeaturedCollection -> {
                        // The lead entry is optional. When it is absent, leadItem is null, but the
                        // collection is still emitted.
                        val leadItem = velroNorItem.leadEntry?.let {
                            fromVelroNorItem(
                                it,
                                centerSlug,
                                cohort,
                            )
                        }
                        // Entries keep their order. A collection with no entries still yields a
                        // FeaturedCollectionItem, with an empty items list.
                        val items = velroNorItem.entries.map {
                            fromVelroNorItem(
                                it,
                                centerSlug,
                                cohort,
                            )
                        }

                        // The collection is built from entries that were already mapped, so its
                        // cards carry the same analytics parameters as standalone cards.
                        TodayItem.FeaturedCollectionItem(
                            leadItem = leadItem,
                            items = items,
                        )
                    }

                    else -> {
                        null
                    }
                }
            }
        }

    /**
     * Maps one gift card. The when has an else branch, so any status other than the four listed,
     * including values the enum may gain later, becomes OTHER instead of failing. A card is hidden
     * only when its display status is exactly HIDDEN. Any other display status, including null,
     * leaves it visible. The remaining fields are copied as they are.
     */
    val contentGiftCardToUiCardMapper: (card: GiftCard) -> UiGiftCard =
        { card ->
            UiGiftCard(
                status = when (card.status) {
                    // Each named source status maps to the UI status of the same name.
                    DigitalGiftCardStatus.CREATED -> UiGiftCardStatus.CREATED
                    DigitalGiftCardStatus.ACTIVE -> UiGiftCardStatus.ACTIVE
                    DigitalGiftCardStatus.EXPIRED -> UiGiftCardStatus.EXPIRED
                    DigitalGiftCardStatus.CLOSED -> UiGiftCardStatus.CLOSED
                    else -> UiGiftCardStatus.OTHER
                },
                visible = card.displayStatus != DigitalGiftCardDisplayStatus.HIDDEN,
                pan = card.pan,
                balance = card.balance,
                value = card.value,
                expiryDateFormatted = card.expiryDateFormatted,
                receiveDate = card.receiveDate,
                message = card.message,
                sender = card.sender,
                referenceNumber = card.referenceNumber,
                walletReferences = card.walletReferences,
            )
        }

    /**
     * The totals are copied from the source, not recomputed from the cards list, so they can
     * differ from what the list holds. hasHiddenCards is true for any non-zero count:
     * totalHiddenCards 2 gives true and 0 gives false. Cards keep their order and go through
     * contentGiftCardToUiCardMapper one by one.
     */
    val contentGiftCardsToUiCardsMapper: (cards: GiftCards) -> UiGiftCards =
        { cards ->
            UiGiftCards(
                totalCards = cards.totalCards,
                totalBalance = cards.totalBalance,
                hasHiddenCards = cards.totalHiddenCards != 0,
                cards = cards.cards.map { contentGiftCardToUiCardMapper(it) },
            )
        }

    /**
     * Builds the event detail page model. Only the first call to action is kept, so an empty list
     * gives a null cta and extra actions are dropped. Occurrences are mapped in order, keeping id,
     * start and end. The related stores go through contentVelroNorDetailToStoreMapper into
     * cinemaStores. Image URLs are null when heroImageSet is absent.
     */
    val contentEventDetailToUiEventDetailMapper: (contentClientVelroNorDetail: CVelroNorDetail.Event) -> UiEntryDetail.EventDetail =
        { contentClientVelroNorDetail ->
            UiEntryDetail.EventDetail(
                centerTitle = contentClientVelroNorDetail.centerTitle,
                id = contentClientVelroNorDetail.id,
                slug = contentClientVelroNorDetail.slug,
                title = contentClientVelroNorDetail.title,
                shortDescription = contentClientVelroNorDetail.shortDescription,
                bodyCopy = contentClientVelroNorDetail.bodyCopy,
                termsAndConditions = contentClientVelroNorDetail.termsAndConditions,
                sponsored = contentClientVelroNorDetail.sponsored,
                heroImageUrl = contentClientVelroNorDetail.heroImageSet?.masterUrl,
                squareImageUrl = contentClientVelroNorDetail.heroImageSet?.squareUrl,
                startAt = contentClientVelroNorDetail.startAt,
                endAt = contentClientVelroNorDetail.endAt,
                occurrences = contentClientVelroNorDetail.occurrences.map { occurrence ->
                    UiOccurrence(
                        id = occurrence.id,
                        startAt = occurrence.startAt,
                        endAt = occurrence.endAt,
                    )
                },
                hosted = contentClientVelroNorDetail.hosted,
                cinemaStores = contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                level = contentClientVelroNorDetail.level,
                physicalAddress = contentClientVelroNorDetail.physicalAddress,
                landmarkDescription = contentClientVelroNorDetail.landmarkDescription,
                priceDescription = contentClientVelroNorDetail.priceDescription,
                topic = contentClientVelroNorDetail.topic,
                experience = contentClientVelroNorDetail.experience,
                retailerCategory = contentClientVelroNorDetail.retailerCategory,
                cta = contentClientVelroNorDetail.callToActions.firstOrNull(),
                correlationId = contentClientVelroNorDetail.correlationId,
                heroImageCinematographUrl = contentClientVelroNorDetail.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientVelroNorDetail.isMemberExclusive,
            )
        }

    /**
     * Builds the news detail model. Compared with the event mapper it sets no terms, start or end
     * times, occurrences, call to action, hosting or location fields. Related stores still go
     * through contentVelroNorDetailToStoreMapper.
     */
    val contentNewsDetailToUiNewsDetailMapper: (contentClientVelroNorDetail: CVelroNorDetail.News) -> UiEntryDetail.NewsDetail =
        { contentClientVelroNorDetail ->
            UiEntryDetail.NewsDetail(
                centerTitle = contentClientVelroNorDetail.centerTitle,
                id = contentClientVelroNorDetail.id,
                slug = contentClientVelroNorDetail.slug,
                title = contentClientVelroNorDetail.title,
                shortDescription = contentClientVelroNorDetail.shortDescription,
                bodyCopy = contentClientVelroNorDetail.bodyCopy,
                sponsored = contentClientVelroNorDetail.sponsored,
                heroImageUrl = contentClientVelroNorDetail.heroImageSet?.masterUrl,
                squareImageUrl = contentClientVelroNorDetail.heroImageSet?.squareUrl,
                cinemaStores = contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                topic = contentClientVelroNorDetail.topic,
                experience = contentClientVelroNorDetail.experience,
                retailerCategory = contentClientVelroNorDetail.retailerCategory,
                correlationId = contentClientVelroNorDetail.correlationId,
                heroImageCinematographUrl = contentClientVelroNorDetail.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientVelroNorDetail.isMemberExclusive,
            )
        }

    /**
     * Builds the offer detail model, including its optional promotion blocks. Instant draw,
     * competition, partner coupon and instant earn are each null when their source field is null,
     * so the UI can show any combination of them. faq becomes frequentlyAskedQuestions, and
     * popupLocation becomes liveEventPresence. The competition keeps only the first question. Null
     * question text or hint becomes an empty string, and null option entries or answers become
     * options with empty strings. Every option starts unselected. The partner coupon exists only
     * if every step of its rich-text conversion chain gives a non-null value.
     */
    val contentOfferDetailToUiOfferDetailMapper: (contentClientVelroNorDetail: CVelroNorDetail.Offer) -> UiEntryDetail.OfferDetail =
        { contentClientVelroNorDetail ->
            UiEntryDetail.OfferDetail(
                centerTitle = contentClientVelroNorDetail.centerTitle,
                id = contentClientVelroNorDetail.id,
                slug = contentClientVelroNorDetail.slug,
                title = contentClientVelroNorDetail.title,
                shortDescription = contentClientVelroNorDetail.shortDescription,
                bodyCopy = contentClientVelroNorDetail.bodyCopy,
                termsAndConditions = contentClientVelroNorDetail.termsAndConditions,
                sponsored = contentClientVelroNorDetail.sponsored,
                heroImageUrl = contentClientVelroNorDetail.heroImageSet?.masterUrl,
                squareImageUrl = contentClientVelroNorDetail.heroImageSet?.squareUrl,
                startAt = contentClientVelroNorDetail.startAt,
                endAt = contentClientVelroNorDetail.endAt,
                cinemaStores = contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                topic = contentClientVelroNorDetail.topic,
                experience = contentClientVelroNorDetail.experience,
                retailerCategory = contentClientVelroNorDetail.retailerCategory,
                correlationId = contentClientVelroNorDetail.correlationId,
                frequentlyAskedQuestions = contentClientVelroNorDetail.faq,
                heroImageCinematographUrl = contentClientVelroNorDetail.heroImageSet?.masterCinemaGraphUrl,
                isMemberExclusive = contentClientVelroNorDetail.isMemberExclusive,
                instantDraw = contentClientVelroNorDetail.instantDraw?.let { details ->
                    PromotionDetail.InstantDraw(
                        details = InstantDrawData(
                            callToAction = details.instantDraw.callToAction,
                            faqUrl = details.instantDraw.faqUrl,
                            isPresenceRequired = details.instantDraw.isPresenceRequired,
                            title = details.instantDraw.title,
                            body = details.instantDraw.body,
                        ),
                    )
                },
                liveEventPresence = contentClientVelroNorDetail.popupLocation,
                competition = contentClientVelroNorDetail.competition?.let { competition ->
                    PromotionDetail.Competition(
                        details = CompetitionData(
                            isPresenceRequired = competition.competitionModel.isPresenceRequired,
                            isScanRequired = competition.competitionModel.isScanRequired,
                            title = competition.competitionModel.title,
                            body = competition.competitionModel.body,
                            faqUrl = competition.competitionModel.faqURL,
                            question = competition.competitionModel.questionsCollection?.questions?.firstOrNull()?.let { question ->
                                CompetitionQuestionData(
                                    text = question.detail.text ?: "",
                                    hint = question.detail.hint ?: "",
                                    options = question.detail.options?.items?.map { item ->
                                        CompetitionAnswerData(
                                            text = item?.answer?.text ?: "",
                                            subText = item?.answer?.subText ?: "",
                                            isSelected = false,
                                        )
                                    },
                                )
                            },
                        ),
                    )
                },
                partnerCoupon = contentClientVelroNorDetail.partnerCouponCode?.payload?.content?.toRichTextData()?.toAnnotatedString()?.let { content ->
                    PromotionDetail.PartnerCoupon(
                        details = PartnerCouponData(
                            content = content,
                        ),
                    )
                },
                instantEarn = contentClientVelroNorDetail.instantEarn?.let { instantEarn ->
                    PromotionDetail.InstantEarn(
                        details = InstantEarnData(
                            title = instantEarn.instantEarn.title,
                            body = instantEarn.instantEarn.body,
                        ),
                    )
                },
            )
        }

    /**
     * Used as an expression with no else branch, so the compiler requires these three cases to
     * cover every CVelroNorDetail subtype. Adding a subtype means adding a branch here and a
     * matching mapper.
     */
    val contentEntryDetailToUiEntryDetailMapper: (contentClientVelroNorDetail: CVelroNorDetail) -> UiEntryDetail =
        { contentClientVelroNorDetail ->
            when (contentClientVelroNorDetail) {
                is CVelroNorDetail.Offer -> contentOfferDetailToUiOfferDetailMapper(contentClientVelroNorDetail)
                is CVelroNorDetail.News -> contentNewsDetailToUiNewsDetailMapper(contentClientVelroNorDetail)
                is CVelroNorDetail.Event -> contentEventDetailToUiEventDetailMapper(contentClientVelroNorDetail)
            }
        }

    /**
     * Maps related stores to the smaller store model used on detail pages, keeping input order and
     * one output per input. This includes id, slug, title, level, address, landmark and price
     * description.
     */
    val contentVelroNorDetailToStoreMapper: (stores: List<Store>) -> List<VelroNorStore> =
        { stores ->
            stores.map { store ->
                VelroNorStore(
                    id = store.id,
                    slug = store.slug,
                    title = store.title,
                    level = store.level,
                    physicalAddress = store.physicalAddress,
                    landmarkDescription = store.landmarkDescription,
                    priceDescription = store.priceDescription,
                )
            }
        }

    /**
     * Copies description, date and amount straight across with no formatting or conversion.
     */
    val contentGiftCardTransactionToUiTransactionMapper:
        (transaction: GiftCardTransaction) -> UiTransactionRecord =
        { transaction ->

            UiTransactionRecord(
                description = transaction.description,
                date = transaction.date,
                amount = transaction.amount,
            )
        }

    /**
     * Turns a claim-promotion response into the shared promos result. offerId and centerSlug come
     * from the caller because the response does not carry them. Status is the content type's raw
     * value, or "FAILURE" when data, content or type is missing. The message prefers the content
     * message and falls back to the top-level message. For example, data null with message
     * "timeout" gives status FAILURE, title "", message "timeout" and promoInstructions "".
     */
    val contentPromotionResultToUiPromotionResultMapper:
        (contentClientPromotionResult: ClaimPromotionResult.Result, offerId: String, centerSlug: String) -> PromosEventResult =
        { contentClientPromotionResult, offerId, centerSlug ->
            PromosEventResult(
                offerId = offerId,
                centerSlug = centerSlug,
                status = contentClientPromotionResult.data?.content?.type?.rawValue ?: "FAILURE",
                title = contentClientPromotionResult.data?.content?.title ?: "",
                message = contentClientPromotionResult.data?.content?.message
                    ?: contentClientPromotionResult.message,
                promoInstructions = contentClientPromotionResult.data?.content?.extra ?: "",
            )
        }

    /**
     * Same rules as the claim-promotion mapper, except that promoInstructions is always an empty
     * string because no extra field is read from a competition entry.
     */
    val contentEnterCompetitionResultToUiPromotionResultMapper:
        (enterCompetitionResult: EnterCompetition.Result, offerId: String, centerSlug: String) -> PromosEventResult =
        { enterCompetitionResult, offerId, centerSlug ->
            PromosEventResult(
                offerId = offerId,
                centerSlug = centerSlug,
                status = enterCompetitionResult.data?.content?.type?.rawValue ?: "FAILURE",
                title = enterCompetitionResult.data?.content?.title ?: "",
                message = enterCompetitionResult.data?.content?.message
                    ?: enterCompetitionResult.message,
                promoInstructions = "",
            )
        }

    /**
     * Maps one feed entry to its card type. Every branch takes the centre slug and cohort from the
     * caller. Analytics parameters are built only when the item has orchestration metadata;
     * otherwise they are null. Every analytics map uses the item title, the master hero image URL
     * and the centre slug as the contextual centre. The content type differs by branch.
     */
    private fun fromVelroNorItem(
        item: VelroNorItem,
        centerSlug: String,
        cohort: String?,
    ): TodayItem.TodayEntryItem {
        // This when is also exhaustive without else. A new VelroNorItem subtype has to be
        // mapped here or compilation fails.
        return when (item) {
            is VelroNorItem.News -> {
                // News cards carry no dates. Their analytics content type is the string form of
                // ParameterName.NEWS.
                TodayItem.TodayEntryItem.TodayContentItem.NewsItem(
                    centerSlug = centerSlug,
                    id = item.id,
                    slug = item.slug,
                    title = item.title,
                    description = item.shortDescription,
                    heroImageUrl = item.heroImageSet?.masterUrl,
                    heroImageSquareUrl = item.heroImageSet?.squareUrl,
                    correlationId = item.correlationId,
                    analyticsParameters = item.orchestrationAnalyticsMetadata?.let { analyticsMetadata ->
                        getContentAnalyticsParameters(
                            analyticsMetadata,
                            cohort,
                            item.title,
                            item.heroImageSet?.masterUrl,
                            ParameterName.NEWS.toString(),
                            centerSlug,
                        )
                    },
                    heroImageCinematographUrl = item.heroImageSet?.masterCinemaGraphUrl,
                    isMemberExclusive = item.isMemberExclusive,
                )
            }

            is VelroNorItem.Offer -> {
                // Offer cards add startAt and endAt and tag analytics with the string form of
                // ParameterName.OFFER.
                TodayItem.TodayEntryItem.TodayContentItem.OfferItem(
                    centerSlug = centerSlug,
                    id = item.id,
                    slug = item.slug,
                    title = item.title,
                    description = item.shortDescription,
                    heroImageUrl = item.heroImageSet?.masterUrl,
                    heroImageSquareUrl = item.heroImageSet?.squareUrl,
                    startAt = item.startAt,
                    endAt = item.endAt,
                    correlationId = item.correlationId,
                    analyticsParameters = item.orchestrationAnalyticsMetadata?.let { analyticsMetadata ->
                        getContentAnalyticsParameters(
                            analyticsMetadata,
                            cohort,
                            item.title,
                            item.heroImageSet?.masterUrl,
                            ParameterName.OFFER.toString(),
                            centerSlug,
                        )
                    },
                    heroImageCinematographUrl = item.heroImageSet?.masterCinemaGraphUrl,
                    isMemberExclusive = item.isMemberExclusive,
                )
            }

            is VelroNorItem.Event -> {
                // Event cards map occurrences in order instead of a single start and end, and tag
                // analytics with ParameterName.EVENT.
                TodayItem.TodayEntryItem.TodayContentItem.EventItem(
                    centerSlug = centerSlug,
                    id = item.id,
                    slug = item.slug,
                    title = item.title,
                    description = item.shortDescription,
                    heroImageUrl = item.heroImageSet?.masterUrl,
                    heroImageSquareUrl = item.heroImageSet?.squareUrl,
                    occurrences = item.occurrences.map { occurrence ->
                        UiOccurrence(
                            id = occurrence.id,
                            startAt = occurrence.startAt,
                            endAt = occurrence.endAt,
                        )
                    },
                    correlationId = item.correlationId,
                    analyticsParameters = item.orchestrationAnalyticsMetadata?.let { analyticsMetadata ->
                        getContentAnalyticsParameters(
                            analyticsMetadata,
                            cohort,
                            item.title,
                            item.heroImageSet?.masterUrl,
                            ParameterName.EVENT.toString(),
                            centerSlug,
                        )
                    },
                    heroImageCinematographUrl = item.heroImageSet?.masterCinemaGraphUrl,
                    isMemberExclusive = item.isMemberExclusive,
                )
            }

            is VelroNorItem.Store -> {
                // A store entry becomes a restaurant booking card with its experiences. Unlike the
                // content cards it sets no isMemberExclusive, and its analytics content type is
                // the string form of ParameterName.STORE.
                TodayItem.TodayEntryItem.RestaurantBookingItem(
                    centerSlug = centerSlug,
                    id = item.id,
                    slug = item.slug,
                    title = item.title,
                    description = item.shortDescription,
                    heroImageUrl = item.heroImageSet?.masterUrl,
                    heroImageSquareUrl = item.heroImageSet?.squareUrl,
                    experiences = item.experiences,
                    correlationId = item.correlationId,
                    analyticsParameters = item.orchestrationAnalyticsMetadata?.let { analyticsMetadata ->
                        getContentAnalyticsParameters(
                            analyticsMetadata,
                            cohort,
                            item.title,
                            item.heroImageSet?.masterUrl,
                            ParameterName.STORE.toString(),
                            centerSlug,
                        )
                    },
                    heroImageCinematographUrl = item.heroImageSet?.masterCinemaGraphUrl,
                )
            }

            is VelroNorItem.GenericTodayItemEntry -> {

                // Generic entries set no centre slug, slug or description on the card. They pass a
                // null content type, so CONTENT_TYPE is left out of their analytics map. The ad
                // config is null when absent, and impressionEvents stays null when the list is
                // null. Inside a list, a missing impression name or URL becomes an empty string.
                // detailsUrl is taken from clickUrl.
                TodayItem.TodayEntryItem.TodayContentItem.TodayTextContentItem(
                    id = item.id,
                    title = item.title,
                    heroImageUrl = item.heroImageSet?.masterUrl,
                    heroImageSquareUrl = item.heroImageSet?.squareUrl,
                    correlationId = item.correlationId,
                    analyticsParameters = item.orchestrationAnalyticsMetadata?.let { analyticsMetadata ->
                        getContentAnalyticsParameters(
                            analyticsMetadata,
                            cohort,
                            item.title,
                            item.heroImageSet?.masterUrl,
                            null,
                            centerSlug,
                        )
                    },
                    heroImageCinematographUrl = item.heroImageSet?.masterCinemaGraphUrl,
                    adConfig = item.adConfig?.let { adConfig ->
                        TodayAdConfig(
                            sponsor = adConfig.sponsor,
                            impressionEvents = adConfig.impressionEvents?.map { impression ->
                                TodayImpression(
                                    impressionName = impression.impressionName ?: "",
                                    impressionUrl = impression.impressionUrl ?: "",
                                )
                            },
                        )
                    },
                    detailsUrl = item.clickUrl,
                )
            }
        }
    }
}
