/*
 * Converts content-client models into the app's own models for centres, stores, categories, event,
 * news and offer details, tailored-today items, gift cards and booking results. Each conversion is
 * a function-typed val on one stateless object, so callers can pass any of them directly as a
 * mapper argument. The event, news and offer detail mappers all send their attached stores through
 * contentVelroNorDetailToStoreMapper. The gift-card collection mapper sends each card through the
 * single-card mapper. Most fields are copied as they are, and missing nested values become null,
 * while a few lists fall back to empty.
 */
package com.jalrovia.app.integration

import com.brarelix.bookings.model.EventBookingResult
import com.brarelix.jalrovia.stores.model.Category
import com.brarelix.jalrovia.stores.model.Store
import com.brarelix.jalrovia.stores.model.StoreCategory
import com.brarelix.jalrovia.velronor.model.BookingDetails as UiBookingDetails
import com.brarelix.jalrovia.velronor.model.BookingOccurrencesInfo as UiBookingOccurrencesInfo
import com.brarelix.jalrovia.velronor.model.Occurrence as UiOccurrence
import com.brarelix.jalrovia.velronor.model.TailoredTodayItem as UiTailoredTodayItem
import com.brarelix.jalrovia.velronor.model.VelroNorDetail as UiVelroNorDetail
import com.brarelix.jalrovia.velronor.model.VelroNorStore as UiVelroNorStore
import com.jalrovia.cards.model.GiftCard
import com.jalrovia.cards.model.GiftCardStatus
import com.jalrovia.contentclient.cards.model.GiftCardTransaction as UiGiftCardTransaction
import com.jalrovia.cards.repo.GiftCards
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.common.AusState
import com.jalrovia.contentclient.booking.model.BookingResult
import com.jalrovia.contentclient.cards.model.GiftCard as ContentClientGiftCard
import com.jalrovia.contentclient.cards.model.GiftCardTransaction
import com.jalrovia.contentclient.cards.model.GiftCards as ContentClientGiftCards
import com.jalrovia.contentclient.category.model.Category as ContentClientCategory
import com.jalrovia.contentclient.category.model.CenterStoreCategory as ContentClientCenterStoreCategory
import com.jalrovia.contentclient.center.model.Center as ContentClientCenter
import com.jalrovia.contentclient.common.model.CallToActionCategory
import com.jalrovia.contentclient.store.model.Store as ContentClientStore
import com.jalrovia.contentclient.velronor.model.VelroNorDetail as ContentClientVelroNorDetail
import com.jalrovia.contentclient.velronor.model.VelroNorItem as ContentClientVelroNorItem
import org.threeten.bp.LocalTime
import v2.type.DigitalGiftCardDisplayStatus
import v2.type.DigitalGiftCardStatus

/**
 * The detekt NestedBlockDepth rule is suppressed for the whole object because the nesting goes
 * deep in places: map lambdas inside constructor calls, inside when branches, inside mapNotNull.
 */
@Suppress("NestedBlockDepth")
object ContentClientToUiMapping {

    /**
     * A null features or tradingHours list becomes an empty list. servicesMap works differently:
     * it stays null when refs or services is null. Services without a slug are dropped, and toMap
     * keeps the last id for a repeated slug. For example, services (slug "parking", id "a1") and
     * (slug null, id "b2") give {"parking" to "a1"}.
     */
    val contentCenterToUiCenterMapper: (ContentClientCenter) -> Center = { contentCenters ->

        val country = Center.Country.from(contentCenters.country)
        // Only Australian centres carry a state
        val state = contentCenters.state?.takeIf { country == Center.Country.AUSTRALIA }?.let { AusState.from(it) }
        Center(
            id = contentCenters.id,
            slug = contentCenters.slug,
            title = contentCenters.title,
            longitude = contentCenters.longitude,
            latitude = contentCenters.latitude,
            boundaries = contentCenters.boundaries,
            country = country,
            state = state,
            suburb = contentCenters.suburb,
            features = contentCenters.features ?: emptyList(),
            tradingHours = contentCenters.tradingHours?.map {
                // opening_time and closing_time are parsed with threetenbp LocalTime.parse, which
                // expects ISO text such as "09:00" or "17:30:00". Text that does not parse throws,
                // which aborts the whole centre mapping. A null hourType is stored as an empty
                // string.
                Center.TradingHours(
                    hourType = it.hourType.orEmpty(),
                    closed = it.closed,
                    openingTime = LocalTime.parse(it.opening_time),
                    closingTime = LocalTime.parse(it.closing_time),
                    description = it.description,
                )
            }.orEmpty(),
            timeZone = contentCenters.timeZone,
            status = Center.Status.from(contentCenters.status),
            carParkType = Center.CarParkType.from(contentCenters.carParkType),
            servicesMap = contentCenters.refs?.services?.mapNotNull { service ->
                service.slug?.to(service.sys.id)
            }?.toMap(),
        )
    }

    /**
     * Call-to-actions are pairs of category and URL. reserveATableUrl takes the URL of the first
     * BOOK_A_TABLE pair, and orderOnlineUrl takes the URL of the first VIEW_MENU pair. Later
     * duplicates are ignored, and a missing category gives null. The logo and hero image come
     * through null-safe chains, so an absent retailer or image set yields null rather than
     * failing.
     */
    val contentStoreToUiStoreMapper: (ContentClientStore) -> Store = { contentClientStore ->
        Store(
            id = contentClientStore.id,
            slug = contentClientStore.slug,
            title = contentClientStore.title,
            description = contentClientStore.description,
            status = contentClientStore.status,
            telephoneNumber = contentClientStore.telephoneNumber,
            physicalAddress = contentClientStore.physicalAddress,
            websiteAddress = contentClientStore.websiteAddress,
            coloredLogo = contentClientStore.retailer?.coloredLogoSet?.url,
            heroImage = contentClientStore.heroImageSet?.masterUrl,
            reserveATableUrl = contentClientStore.callToActions
                .firstOrNull { it.first == CallToActionCategory.BOOK_A_TABLE }
                ?.second,
            orderOnlineUrl = contentClientStore.callToActions
                .firstOrNull { it.first == CallToActionCategory.VIEW_MENU }
                ?.second,
            showAt = contentClientStore.showAt,
            hideAt = contentClientStore.hideAt,
            correlationId = contentClientStore.correlationId,
        )
    }
    /**
     * This applies the same field rules as contentStoreToUiStoreMapper, but it repeats them inline
     * rather than calling that mapper. An edit to one must therefore be copied to the other to
     * keep single and list results identical. Output order follows input order, and an empty list
     * maps to an empty list.
     */
    val contentStoresToUiStoreMapper: (List<ContentClientStore>) -> List<Store> = { contentClientStores ->
        contentClientStores.map { store ->
            Store(
                id = store.id,
                slug = store.slug,
                title = store.title,
                description = store.description,
                status = store.status,
                telephoneNumber = store.telephoneNumber,
                physicalAddress = store.physicalAddress,
                websiteAddress = store.websiteAddress,
                coloredLogo = store.retailer?.coloredLogoSet?.url,
                heroImage = store.heroImageSet?.masterUrl,
                reserveATableUrl = store.callToActions
                    .firstOrNull { it.first == CallToActionCategory.BOOK_A_TABLE }
                    ?.second,
                orderOnlineUrl = store.callToActions
                    .firstOrNull { it.first == CallToActionCategory.VIEW_MENU }
                    ?.second,
                showAt = store.showAt,
                hideAt = store.hideAt,
                correlationId = store.correlationId,
            )
        }
    }

    /**
     * Each content category maps one-to-one, in input order. parentId is copied as is and no
     * parent hierarchy is resolved here, so callers that need a tree must build it from these ids.
     */
    val contentCategoryToUiCategoryMapper: (
        contentClientCategories: List<ContentClientCategory>,
    ) -> List<Category> = { contentClientCategories ->
        contentClientCategories.map { category ->
            Category(
                id = category.id,
                title = category.title,
                parentId = category.parentId,
                correlationId = category.correlationId,
            )
        }
    }

    /**
     * Each record links a store id to a retail category id within one centre slug. Records are
     * copied one-to-one with no grouping or removal of duplicates, so a store in three categories
     * yields three StoreCategory entries.
     */
    val contentStoreCategoryToUiStoreCategoryMapper: (
        contentClientStoreCategories: List<ContentClientCenterStoreCategory>,
    ) -> List<StoreCategory> = { contentClientStoreCategories ->
        contentClientStoreCategories.map { category ->
            StoreCategory(
                centerSlug = category.centerSlug,
                storeId = category.storeId,
                retailCategoryId = category.retailCategoryId,
                correlationId = category.correlationId,
            )
        }
    }

    /**
     * UiVelroNorDetail.Event is built with positional arguments, so this order must match its
     * constructor's parameter order. Swapping two arguments of the same type, such as startAt and
     * endAt, would still compile. Occurrences keep their id and times unchanged. The booking URL
     * is the first BOOK_NOW call-to-action, or null when there is none.
     */
    val contentEventDetailToUiEventDetailMapper: (ContentClientVelroNorDetail.Event) -> UiVelroNorDetail =
        { contentClientVelroNorDetail ->
            UiVelroNorDetail.Event(
                contentClientVelroNorDetail.id,
                contentClientVelroNorDetail.slug,
                contentClientVelroNorDetail.title,
                contentClientVelroNorDetail.shortDescription,
                contentClientVelroNorDetail.bodyCopy,
                contentClientVelroNorDetail.termsAndConditions,
                contentClientVelroNorDetail.sponsored,
                contentClientVelroNorDetail.heroImageSet?.masterUrl,
                contentClientVelroNorDetail.startAt,
                contentClientVelroNorDetail.endAt,
                contentClientVelroNorDetail.occurrences.map { occurrence ->
                    UiOccurrence(
                        id = occurrence.id,
                        startAt = occurrence.startAt,
                        endAt = occurrence.endAt,
                    )
                },
                contentClientVelroNorDetail.hosted,
                contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                contentClientVelroNorDetail.level,
                contentClientVelroNorDetail.physicalAddress,
                contentClientVelroNorDetail.landmarkDescription,
                contentClientVelroNorDetail.priceDescription,
                contentClientVelroNorDetail.topic,
                contentClientVelroNorDetail.experience,
                contentClientVelroNorDetail.retailerCategory,
                // Booking details are always present; their fields are null without booking info
                UiBookingDetails(
                    bookingOccurrencesInfo = contentClientVelroNorDetail.bookingInfo?.bookingOccurrencesInfo?.map { info ->
                        UiBookingOccurrencesInfo(
                            occurrenceId = info.occurrenceId,
                            availableTickets = info.availableTickets,
                            bookableId = info.bookableId,
                            isBookingClosed = info.isBookingClosed,
                            price = info.price,
                        )
                    },
                    maxTickets = contentClientVelroNorDetail.bookingInfo?.maxTickets,
                ),
                contentClientVelroNorDetail.callToActions
                    .firstOrNull { it.first == CallToActionCategory.BOOK_NOW }
                    ?.second,
                contentClientVelroNorDetail.correlationId,
            )
        }

    /**
     * status maps each known content status to the app status of the same name. displayStatus is
     * true unless the content status is exactly HIDDEN, so a null or any other display status
     * counts as visible. The UI value is taken from the content balance and the UI price from the
     * content value: a card with value 50 and balance 20 maps to price 50 and value 20.
     */
    val contentGiftCardToUiCardMapper: (contentCard: ContentClientGiftCard) -> GiftCard = { card ->
        GiftCard(
            status = when (card.status) {
                // The else branch sends any status other than these four to OTHER, so an unlisted
                // status still yields a card instead of failing the mapping.
                DigitalGiftCardStatus.CREATED -> GiftCardStatus.CREATED
                DigitalGiftCardStatus.ACTIVE -> GiftCardStatus.ACTIVE
                DigitalGiftCardStatus.EXPIRED -> GiftCardStatus.EXPIRED
                DigitalGiftCardStatus.CLOSED -> GiftCardStatus.CLOSED
                else -> GiftCardStatus.OTHER
            },
            displayStatus = card.displayStatus != DigitalGiftCardDisplayStatus.HIDDEN,
            pan = card.pan,
            value = card.balance,
            price = card.value,
            expiry = card.expiryDateFormatted,
            receivedDate = card.receiveDate,
            message = card.message,
            from = card.sender,
            orderNumber = card.referenceNumber,
            walletReferences = card.walletReferences,
        )
    }

    /**
     * Transactions are copied field for field, with no reformatting of date or amount.
     */
    val contentGiftCardTransactionToUiTransactionMapper: (GiftCardTransaction) -> UiGiftCardTransaction = { transaction ->
        UiGiftCardTransaction(
            description = transaction.description,
            date = transaction.date,
            amount = transaction.amount,
        )
    }

    /**
     * totalCards and totalBalance are taken as the content reports them, not computed from the
     * cards list. hasHiddenCards is true for any nonzero totalHiddenCards: 2 gives true and 0
     * gives false.
     */
    val contentGiftCardsToUiCardsMapper: (ContentClientGiftCards) -> GiftCards = { cards ->
        GiftCards(
            totalCards = cards.totalCards,
            totalBalance = cards.totalBalance,
            hasHiddenCards = cards.totalHiddenCards != 0,
            cards = cards.cards.map {
                // Every card goes through contentGiftCardToUiCardMapper, so the status and
                // visibility rules here are the same as for a single card.
                contentGiftCardToUiCardMapper(it)
            }
        )
    }

    /**
     * Builds news details with positional arguments, so the order must follow
     * UiVelroNorDetail.News. Unlike events and offers, news carries no terms, start or end dates,
     * occurrences, booking details or call-to-action URL.
     */
    val contentNewsDetailToUiNewsDetailMapper: (ContentClientVelroNorDetail.News) -> UiVelroNorDetail =
        { contentClientVelroNorDetail ->
            UiVelroNorDetail.News(
                contentClientVelroNorDetail.id,
                contentClientVelroNorDetail.slug,
                contentClientVelroNorDetail.title,
                contentClientVelroNorDetail.shortDescription,
                contentClientVelroNorDetail.bodyCopy,
                contentClientVelroNorDetail.sponsored,
                contentClientVelroNorDetail.heroImageSet?.masterUrl,
                contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                contentClientVelroNorDetail.topic,
                contentClientVelroNorDetail.experience,
                contentClientVelroNorDetail.retailerCategory,
                contentClientVelroNorDetail.correlationId,
            )
        }

    /**
     * Builds offer details with positional arguments in UiVelroNorDetail.Offer's order. An offer
     * keeps terms and its start and end dates like an event does. It has no occurrences, location
     * fields, booking details or booking URL.
     */
    val contentOfferDetailToUiOfferDetailMapper: (ContentClientVelroNorDetail.Offer) -> UiVelroNorDetail =
        { contentClientVelroNorDetail ->
            UiVelroNorDetail.Offer(
                contentClientVelroNorDetail.id,
                contentClientVelroNorDetail.slug,
                contentClientVelroNorDetail.title,
                contentClientVelroNorDetail.shortDescription,
                contentClientVelroNorDetail.bodyCopy,
                contentClientVelroNorDetail.termsAndConditions,
                contentClientVelroNorDetail.sponsored,
                contentClientVelroNorDetail.heroImageSet?.masterUrl,
                contentClientVelroNorDetail.startAt,
                contentClientVelroNorDetail.endAt,
                contentVelroNorDetailToStoreMapper(contentClientVelroNorDetail.stores),
                contentClientVelroNorDetail.topic,
                contentClientVelroNorDetail.experience,
                contentClientVelroNorDetail.retailerCategory,
                contentClientVelroNorDetail.correlationId,
            )
        }

    /**
     * This mapper is declared after the event, news and offer mappers that call it. That works
     * because those lambdas read this property only when they are invoked, after the object has
     * finished initializing. Each store keeps only its id, slug, title and location and price
     * text.
     */
    val contentVelroNorDetailToStoreMapper: (List<ContentClientStore>) -> List<UiVelroNorStore> =
        { stores ->
            stores.map { store ->
                UiVelroNorStore(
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
     * mapNotNull together with the else branch drops any item that is not News, Offer, Event or
     * Store, and keeps the rest in their original order. For example, [News, another kind, Store]
     * maps to [News, Store]. Event items get occurrences and booking details built the same way as
     * in the event detail mapper. A store becomes UiTailoredTodayItem.Store rather than a Content
     * subtype.
     */
    val contentVelroNorItemToUiVelroNorItemMapper:
        (List<ContentClientVelroNorItem>) -> List<UiTailoredTodayItem> =
        { contentClientVelroNorItems ->
            contentClientVelroNorItems.mapNotNull { item ->
                when (item) {
                    is ContentClientVelroNorItem.News -> UiTailoredTodayItem.Content.News(
                        item.id,
                        item.slug,
                        item.title,
                        item.shortDescription,
                        item.heroImageSet?.masterUrl,
                        item.correlationId,
                    )
                    is ContentClientVelroNorItem.Offer -> UiTailoredTodayItem.Content.Offer(
                        item.id,
                        item.slug,
                        item.title,
                        item.shortDescription,
                        item.heroImageSet?.masterUrl,
                        item.startAt,
                        item.endAt,
                        item.correlationId,
                    )
                    is ContentClientVelroNorItem.Event -> UiTailoredTodayItem.Content.Event(
                        item.id,
                        item.slug,
                        item.title,
                        item.shortDescription,
                        item.heroImageSet?.masterUrl,
                        item.occurrences.map { occurrence ->
                            UiOccurrence(
                                id = occurrence.id,
                                startAt = occurrence.startAt,
                                endAt = occurrence.endAt,
                            )
                        },
                        UiBookingDetails(
                            bookingOccurrencesInfo = item.bookingInfo?.bookingOccurrencesInfo?.map { info ->
                                UiBookingOccurrencesInfo(
                                    occurrenceId = info.occurrenceId,
                                    availableTickets = info.availableTickets,
                                    bookableId = info.bookableId,
                                    isBookingClosed = info.isBookingClosed,
                                    price = info.price,
                                )
                            },
                            maxTickets = item.bookingInfo?.maxTickets,
                        ),
                        item.correlationId,
                    )
                    is ContentClientVelroNorItem.Store -> UiTailoredTodayItem.Store(
                        item.id,
                        item.slug,
                        item.title,
                        item.shortDescription,
                        item.heroImageSet?.masterUrl,
                        item.experiences,
                        item.correlationId,
                    )

                    else -> null
                }
            }
        }

    /**
     * failureMessage is turned into its enum constant name, or null when the result has no failure
     * message. The arguments are positional, so their order must match EventBookingResult's
     * constructor.
     */
    val contentEventBookingResultToUiEventBookingResultMapper: (BookingResult) -> EventBookingResult =
        { contentClientEventBookingResult ->
            EventBookingResult(
                contentClientEventBookingResult.failureMessage?.name,
                contentClientEventBookingResult.isBookingSuccessful,
                contentClientEventBookingResult.orderId,
            )
        }
}
