/*
 * Tests GetSessionOperationDeserializer in three ways. A body naming every field must produce a
 * response equal to one built by hand. A summary missing a required enum must still parse. Four
 * error codes must map to their typed exceptions through the shared assertErrors helper. The first
 * test depends on model equality covering every nested field, list and map.
 */
package aws.sdk.kotlin.services.lexruntimeservice

import aws.sdk.kotlin.services.lexruntimeservice.model.*
import aws.sdk.kotlin.services.lexruntimeservice.serde.GetSessionOperationDeserializer
import kotlin.test.Test
import kotlin.test.assertEquals

class GetSessionTest {
    @Test
    fun `a reply body fills every field`() {
        // Each field of each nested type appears exactly once, so any key the deserializer drops
        // or routes to the wrong property breaks the equality below.
        val body = """{
            "activeContexts": [{"name": "ordering", "parameters": {"size": "large"}, "timeToLive": {"timeToLiveInSeconds": 90, "turnsToLive": 2}}],
            "dialogAction": {"type": "ElicitSlot", "intentName": "OrderFlowers", "slots": {"FlowerType": "roses"}, "slotToElicit": "Color",
                "fulfillmentState": "ReadyForFulfillment", "message": "Which color?", "messageFormat": "PlainText"},
            "recentIntentSummaryView": [{"checkpointLabel": "start", "confirmationStatus": "Confirmed", "dialogActionType": "Close",
                "fulfillmentState": "Fulfilled", "intentName": "Greet", "slotToElicit": "Name", "slots": {"Name": "Ann"}}],
            "sessionAttributes": {"customer": "c1"}, "sessionId": "s1"
        }"""
        // The expected value is built with the builder DSL. Nested blocks such as timeToLive and
        // dialogAction build their child objects in place.
        val expected = GetSessionResponse {
            activeContexts = listOf(ActiveContext {
                name = "ordering"
                parameters = mapOf("size" to "large")
                timeToLive { timeToLiveInSeconds = 90; turnsToLive = 2 }
            })
            dialogAction {
                type = DialogActionType.ElicitSlot
                intentName = "OrderFlowers"
                slots = mapOf("FlowerType" to "roses")
                slotToElicit = "Color"
                fulfillmentState = FulfillmentState.ReadyForFulfillment
                message = "Which color?"
                messageFormat = MessageFormatType.PlainText
            }
            recentIntentSummaryView = listOf(IntentSummary {
                checkpointLabel = "start"
                confirmationStatus = ConfirmationStatus.Confirmed
                dialogActionType = DialogActionType.Close
                fulfillmentState = FulfillmentState.Fulfilled
                intentName = "Greet"
                slotToElicit = "Name"
                slots = mapOf("Name" to "Ann")
            })
            sessionAttributes = mapOf("customer" to "c1")
            sessionId = "s1"
        }
        // Comparing whole objects checks enum conversion, map contents and list order in one
        // assertion.
        assertEquals(expected, GetSessionOperationDeserializer().read(200, body))
    }

    @Test
    fun `a summary without its dialog action type is filled, not failed`() {
        val reply = GetSessionOperationDeserializer().read(200, """{"recentIntentSummaryView": [{"intentName": "Greet"}]}""")
        // correctErrors fills the absent dialogActionType with SdkUnknown("no value provided").
        // single() additionally requires that exactly one summary came back.
        assertEquals(DialogActionType.SdkUnknown("no value provided"), reply.recentIntentSummaryView?.single()?.dialogActionType)
    }

    /**
     * Only these four codes are checked for GetSession. The helper adds the unknown-code and
     * non-JSON cases.
     */
    @Test
    fun `each error code throws its typed exception`() = assertErrors(
        mapOf(
            "LimitExceededException" to LimitExceededException::class,
            "InternalFailureException" to InternalFailureException::class,
            "BadRequestException" to BadRequestException::class,
            "NotFoundException" to NotFoundException::class,
        ),
    ) { call, payload -> GetSessionOperationDeserializer().deserialize(context, call, payload) }
}
