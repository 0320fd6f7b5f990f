/*
 * Books tickets for an event occurrence through an authenticated GraphQL mutation. It maps the
 * reply into a BookingResult, returned as the stream that ApolloRequester.request produces.
 */
package com.jalrovia.contentclient.booking

import com.jalrovia.contentclient.api.ApolloRequester
import com.jalrovia.contentclient.api.ApolloService
import com.jalrovia.contentclient.api.request
import com.jalrovia.contentclient.booking.model.BookingResult
import io.reactivex.l
import v2.com.jalrovia.contentclient.graphql.MakeEventBookingMutation
import v2.type.PersonNameInput

class EventBookingRepositoryImpl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloRequester
) : EventBookingRepository {

    override fun bookEvent(
        bookableId: String,
        tickets: Int,
        eventId: String,
        occurrenceId: String,
        firstName: String,
        lastName: String
    ): l<BookingResult?> {
        
        // mutate() only prepares the call; request() is what runs it, with the booker's name
        // wrapped in PersonNameInput.
        val mutation = apolloService.authenticatedClient().mutate(
            MakeEventBookingMutation(
                bookableId,
                tickets,
                eventId,
                occurrenceId,
                PersonNameInput(firstName, lastName)
            )
        ) 
        
        return apolloRequester.request(mutation) { response ->
            response.b()?.makeEventBooking()?.let {
                BookingResult(
                    failureMessage = it.failureMessage(),
                    isSuccessful = it.isBookingSuccessful,
                    orderId = it.orderId()
                )
            }
        }
    }
}
