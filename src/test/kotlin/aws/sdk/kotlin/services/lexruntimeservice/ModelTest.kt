/*
 * Tests the generated model types without a real HTTP operation. It checks message handling in the
 * UnsupportedMediaType deserializer, and two-way enum conversion including unknown strings. It
 * also checks builder DSL with copy, equality and hashCode, toString redaction of sensitive
 * fields, and the client or server error type each exception reports. Enum and exception lists are
 * written out by hand, so a case added to a model type must be added here too, or the completeness
 * check fails.
 */
package aws.sdk.kotlin.services.lexruntimeservice

import aws.sdk.kotlin.services.lexruntimeservice.model.*
import aws.sdk.kotlin.services.lexruntimeservice.serde.UnsupportedMediaTypeExceptionDeserializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ModelTest {
    @Test
    fun `UnsupportedMediaType takes the body's message, or none without a body`() {
        // The unknown "other" key comes before "message" and must be skipped. With a null body
        // nothing is parsed, and the message stays null.
        assertEquals("use JSON", UnsupportedMediaTypeExceptionDeserializer().read(415, """{"other": 1, "message": "use JSON"}""").message)
        assertNull(UnsupportedMediaTypeExceptionDeserializer().read(415, null).message)
    }

    @Test
    fun `enums map their wire values, and any other string to SdkUnknown`() {
        // Each entry pairs an enum's fromValue with every wire string it knows and the case
        // expected back. Wire strings need not match case names, as "SSML" maps to Ssml.
        val enums: List<Pair<(String) -> Any, List<Pair<String, Any>>>> = listOf(
            DialogActionType::fromValue to listOf("Close" to DialogActionType.Close, "ConfirmIntent" to DialogActionType.ConfirmIntent,
                "Delegate" to DialogActionType.Delegate, "ElicitIntent" to DialogActionType.ElicitIntent, "ElicitSlot" to DialogActionType.ElicitSlot),
            DialogState::fromValue to listOf("ConfirmIntent" to DialogState.ConfirmIntent, "ElicitIntent" to DialogState.ElicitIntent,
                "ElicitSlot" to DialogState.ElicitSlot, "Failed" to DialogState.Failed, "Fulfilled" to DialogState.Fulfilled,
                "ReadyForFulfillment" to DialogState.ReadyForFulfillment),
            FulfillmentState::fromValue to listOf("Failed" to FulfillmentState.Failed, "Fulfilled" to FulfillmentState.Fulfilled,
                "ReadyForFulfillment" to FulfillmentState.ReadyForFulfillment),
            MessageFormatType::fromValue to listOf("PlainText" to MessageFormatType.PlainText, "SSML" to MessageFormatType.Ssml,
                "Composite" to MessageFormatType.Composite, "CustomPayload" to MessageFormatType.CustomPayload),
            ContentType::fromValue to listOf("application/vnd.amazonaws.card.generic" to ContentType.ApplicationVndAmazonawsCardGeneric),
            ConfirmationStatus::fromValue to listOf("None" to ConfirmationStatus.None, "Confirmed" to ConfirmationStatus.Confirmed,
                "Denied" to ConfirmationStatus.Denied),
        )
        // These arrays must be listed in the same order as enums. Otherwise zip pairs one enum's
        // cases with another enum's values.
        val values = listOf(DialogActionType.values(), DialogState.values(), FulfillmentState.values(), MessageFormatType.values(),
            ContentType.values(), ConfirmationStatus.values())
        enums.zip(values).forEach { (enum, known) ->
            val (fromValue, cases) = enum
            cases.forEach { (wire, case) -> assertEquals(case, fromValue(wire)) }
            // Requires the listed cases to equal the enum's known values as a set, so a missing or
            // extra case fails.
            assertEquals(cases.map { it.second }.toSet(), known.toSet())
            // "ssml" differs from "SSML" only in case, yet it yields SdkUnknown(ssml) for
            // MessageFormatType as well. Two unknowns built from the same string must compare
            // equal.
            val unknown = fromValue("ssml")
            assertEquals("SdkUnknown(ssml)", unknown.toString())
            assertEquals(unknown, fromValue("ssml"))
        }
        assertEquals("SSML", MessageFormatType.Ssml.value)
        assertEquals("application/vnd.amazonaws.card.generic", ContentType.ApplicationVndAmazonawsCardGeneric.value)
        assertEquals("Denied", ConfirmationStatus.Denied.value)
        // An unknown case keeps the raw string as its value.
        assertEquals("odd", DialogState.fromValue("odd").value)
    }

    @Test
    fun `values build, copy, compare over every field and redact what is sensitive`() {
        // The parameters map holds "4111" so that the redaction check below can look for it in the
        // printed text.
        val context = ActiveContext {
            name = "ordering"
            parameters = mapOf("card" to "4111")
            timeToLive { turnsToLive = 2 }
        }
        val summary = IntentSummary { dialogActionType = DialogActionType.Close; slots = mapOf("pin" to "1234") }
        val response = GetSessionResponse { activeContexts = listOf(context); recentIntentSummaryView = listOf(summary); sessionId = "s" }

        // copy with a block changes only sessionId; the other properties compare equal to the
        // original's.
        val copy = response.copy { sessionId = "t" }
        assertEquals("t", copy.sessionId)
        assertEquals(response.activeContexts, copy.activeContexts)
        assertEquals(response, response.copy())
        // A response rebuilt from copies of its parts must hash the same as the original, so
        // hashCode follows content.
        assertEquals(response.hashCode(), GetSessionResponse { activeContexts = listOf(context.copy()); recentIntentSummaryView = listOf(summary.copy()); sessionId = "s" }.hashCode())
        assertNotEquals(response, copy)
        // A change two levels down, in timeToLive's turnsToLive, is enough to make the contexts
        // unequal.
        assertNotEquals(context, context.copy { timeToLive { turnsToLive = 3 } })
        // Exceptions of different classes with the same message are unequal. retryAfterSeconds
        // takes part in equality: "5" against "6" differs.
        assertNotEquals<Any>(LoopDetectedException { message = "m" }, NotFoundException { message = "m" })
        assertEquals(LimitExceededException { message = "m"; retryAfterSeconds = "5" }, LimitExceededException { message = "m"; retryAfterSeconds = "5" })
        assertNotEquals(LimitExceededException { retryAfterSeconds = "5" }, LimitExceededException { retryAfterSeconds = "6" })

        // PutSessionResponse is given a string for every sensitive property, plus a sessionId that
        // must stay visible.
        val sensitive = listOf(
            response.toString(),
            context.toString(),
            PutSessionResponse { message = "4111"; encodedMessage = "4111"; sessionAttributes = "4111"; slots = "4111"; activeContexts = "4111"; sessionId = "s9" }.toString(),
            DialogAction { message = "4111"; slots = mapOf("pin" to "1234"); intentName = "Pay" }.toString(),
        )
        // Every printed form must contain the redaction marker and must show neither "4111" nor
        // "1234".
        sensitive.forEach { text ->
            assertTrue("*** Sensitive Data Redacted ***" in text, text)
            assertFalse("4111" in text || "1234" in text, text)
        }
        // Fields that are not sensitive still print as name=value, so redaction applies per field,
        // not to the whole object.
        assertTrue("dialogActionType=Close" in sensitive[0] && "name=ordering" in sensitive[1] && "sessionId=s9" in sensitive[2] && "intentName=Pay" in sensitive[3])
    }

    @Test
    fun `each exception carries its error type`() {
        // Seven exceptions are expected to be Client errors and three Server errors. The map keys
        // stay distinct because exceptions of different classes are unequal.
        val types = mapOf(
            BadRequestException { } to ErrorType.Client, ConflictException { } to ErrorType.Client,
            DependencyFailedException { } to ErrorType.Client, LimitExceededException { } to ErrorType.Client,
            NotAcceptableException { } to ErrorType.Client, NotFoundException { } to ErrorType.Client,
            UnsupportedMediaTypeException { } to ErrorType.Client, InternalFailureException { } to ErrorType.Server,
            BadGatewayException { } to ErrorType.Server, LoopDetectedException { } to ErrorType.Server,
        )
        // The error type is read from the metadata attributes. The exception's toString serves as
        // the failure message.
        types.forEach { (ex, type) -> assertEquals(type, ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType], ex.toString()) }
    }
}
