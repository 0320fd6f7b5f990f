/*
 * Checks how getServerMessage picks the text from a failure. An RxNetworkException whose body is a
 * ParkdentityError yields that body's first message, and any other body or exception yields the
 * supplied default.
 */
package com.brarelix.jalrovia.parking

import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.parking.util.getServerMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class ServerMessageTest {
    @Test
    fun parkdentityErrorBodyGivesTheServerMessage() {
        val single = RxNetworkException(ParkdentityError(ParkdentityError.Message("Plate not found")), 422, Throwable())
        val multiple = RxNetworkException(ParkdentityError(ParkdentityError.Message(listOf("First", "Second"))), 422, Throwable())
        assertEquals("Plate not found", single.getServerMessage("default"))
        assertEquals("First", multiple.getServerMessage("default"))
    }

    @Test
    fun anEmptyMessagesListGivesAnEmptyServerMessage() {
        // An empty messages list still counts as a ParkdentityError body, so the answer is an
        // empty string rather than the default.
        val none = RxNetworkException(ParkdentityError(ParkdentityError.Message(emptyList<String>())), 422, Throwable())
        assertEquals("", none.getServerMessage("default"))
    }

    @Test
    fun otherFailuresGiveTheDefault() {
        // A plain string body is not a ParkdentityError, whatever its status.
        assertEquals("default", RxNetworkException("not json", 500, Throwable()).getServerMessage("default"))
        assertEquals("default", IllegalStateException("offline").getServerMessage("default"))
    }
}
