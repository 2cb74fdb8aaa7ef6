/*
 * Checks how the PostText reply deserializer turns a JSON body or an error status into a response
 * or a typed exception. Successful bodies are read at status 200 and compared whole or field by
 * field. Error cases pass a status, an optional body and header pairs, then check the exception
 * class, code, message and status. The error cases rest on the rule in RestJsonErrorDeserializer:
 * a header code wins over a body code, and the code is trimmed at ':' and '#'.
 */
package aws.sdk.kotlin.services.lexruntimeservice

import aws.sdk.kotlin.services.lexruntimeservice.model.*
import aws.sdk.kotlin.services.lexruntimeservice.serde.PostTextOperationDeserializer
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class PostTextTest {
    @Test
    fun `a reply body fills every field`() {
        // Every member of the reply appears once with a non-null value, including nested lists,
        // maps and structures, so the equality check below fails if any field is dropped or
        // misnamed.
        val body = """{
            "activeContexts": [{"name": "ordering", "parameters": {"size": "large"}, "timeToLive": {"timeToLiveInSeconds": 60, "turnsToLive": 3}}],
            "alternativeIntents": [{"intentName": "Help", "nluIntentConfidence": {"score": 0.25}, "slots": {"topic": "hours"}}],
            "botVersion": "4", "dialogState": "ElicitSlot", "intentName": "OrderFlowers", "message": "Which flowers?",
            "messageFormat": "SSML", "nluIntentConfidence": {"score": 0.9},
            "responseCard": {"version": "1", "contentType": "application/vnd.amazonaws.card.generic", "genericAttachments": [
                {"attachmentLinkUrl": "https://example.test/l", "imageUrl": "https://example.test/i", "subTitle": "Fresh", "title": "Roses",
                 "buttons": [{"text": "Red", "value": "red"}]}]},
            "sentimentResponse": {"sentimentLabel": "POSITIVE", "sentimentScore": "0.8"},
            "sessionAttributes": {"customer": "c1"}, "sessionId": "s1", "slotToElicit": "FlowerType", "slots": {"FlowerType": "roses"}
        }"""
        val expected = PostTextResponse {
            activeContexts = listOf(ActiveContext {
                name = "ordering"
                parameters = mapOf("size" to "large")
                timeToLive { timeToLiveInSeconds = 60; turnsToLive = 3 }
            })
            alternativeIntents = listOf(PredictedIntent {
                intentName = "Help"
                nluIntentConfidence { score = 0.25 }
                slots = mapOf("topic" to "hours")
            })
            botVersion = "4"
            dialogState = DialogState.ElicitSlot
            intentName = "OrderFlowers"
            message = "Which flowers?"
            // The wire strings "SSML", "ElicitSlot" and the card's content type must map to these
            // enum constants for the whole response to compare equal.
            messageFormat = MessageFormatType.Ssml
            nluIntentConfidence { score = 0.9 }
            responseCard {
                version = "1"
                contentType = ContentType.ApplicationVndAmazonawsCardGeneric
                genericAttachments = listOf(GenericAttachment {
                    attachmentLinkUrl = "https://example.test/l"
                    imageUrl = "https://example.test/i"
                    subTitle = "Fresh"
                    title = "Roses"
                    buttons = listOf(Button { text = "Red"; value = "red" })
                })
            }
            sentimentResponse { sentimentLabel = "POSITIVE"; sentimentScore = "0.8" }
            sessionAttributes = mapOf("customer" to "c1")
            sessionId = "s1"
            slotToElicit = "FlowerType"
            slots = mapOf("FlowerType" to "roses")
        }
        assertEquals(expected, PostTextOperationDeserializer().read(200, body))
    }

    @Test
    fun `unknown fields and null members are skipped at every depth`() {
        // Unknown names must be passed over together with everything they hold, including nested
        // arrays, objects and nulls. This holds at the top level, inside nested structures and
        // inside list elements, while the known fields around them are still read.
        val body = """{"future": {"a": [1, {"b": null}], "c": "d"}, "intentName": "Order",
            "responseCard": {"extra": [[]], "genericAttachments": [{"more": {}, "buttons": [{"x": 1, "text": "Go"}]}]},
            "alternativeIntents": [{"y": true, "nluIntentConfidence": {"z": "w", "score": 1}}], "sessionId": "s"}"""
        val reply = PostTextOperationDeserializer().read(200, body)
        assertEquals("Order", reply.intentName)
        assertEquals("Go", reply.responseCard?.genericAttachments?.single()?.buttons?.single()?.text)
        // "score": 1 is a JSON integer, and deserializeDouble accepts integer tokens too, so it
        // reads as 1.0.
        assertEquals(1.0, reply.alternativeIntents?.single()?.nluIntentConfidence?.score)
        assertEquals("s", reply.sessionId)

        // JsonDeserializer.findNextFieldIndex treats a member whose value is null as absent, so
        // slotToElicit and responseCard stay unset and the reply equals one with only intentName.
        val nulls = PostTextOperationDeserializer().read(200, """{"intentName":"A","slotToElicit":null,"responseCard":null}""")
        assertEquals(PostTextResponse { intentName = "A" }, nulls)
    }

    @Test
    fun `a null list element or map value fails the reply`() {
        // Unlike null object members, a null list element or null map value is not passed over.
        // Each body, from top-level lists and maps down to buttons inside attachments, must raise
        // DeserializationException. The body doubles as the assertion message, so a failure names
        // its case.
        listOf(
            """{"activeContexts": [null]}""",
            """{"alternativeIntents": [{"intentName": "A"}, null]}""",
            """{"slots": {"a": null}}""",
            """{"sessionAttributes": {"a": "1", "b": null}}""",
            """{"activeContexts": [{"parameters": {"p": null}}]}""",
            """{"responseCard": {"genericAttachments": [null]}}""",
            """{"responseCard": {"genericAttachments": [{"buttons": [null]}]}}""",
        ).forEach { body ->
            assertFailsWith<DeserializationException>(body) { PostTextOperationDeserializer().read(200, body) }
        }
    }

    /**
     * Each error code PostText models must produce its own exception class; this deserialize takes
     * the body as an already-read payload, the non-streaming form.
     */
    @Test
    fun `each error code throws its typed exception`() = assertErrors(
        mapOf(
            "LimitExceededException" to LimitExceededException::class,
            "DependencyFailedException" to DependencyFailedException::class,
            "InternalFailureException" to InternalFailureException::class,
            "BadRequestException" to BadRequestException::class,
            "NotFoundException" to NotFoundException::class,
            "LoopDetectedException" to LoopDetectedException::class,
            "BadGatewayException" to BadGatewayException::class,
            "ConflictException" to ConflictException::class,
        ),
    ) { call, payload -> PostTextOperationDeserializer().deserialize(context, call, payload) }

    @Test
    fun `the error code is taken from the header before the body, and sanitized`() {
        val deserializer = PostTextOperationDeserializer()
        val fromHeader = assertFailsWith<LexRuntimeException> {
            deserializer.read(404, """{"code": "BadRequestException", "message": "gone"}""", "x-amzn-errortype" to "aws.protocol#NotFoundException:http://internal/")
        }
        assertIs<NotFoundException>(fromHeader)
        assertMetadata(fromHeader, "NotFoundException", "gone", 404)

        // With no header the code comes from "__type": "ns.v1#ConflictException" becomes
        // "ConflictException", and the message is taken from "errorMessage".
        val fromType = assertFailsWith<LexRuntimeException> { deserializer.read(409, """{"__type": "ns.v1#ConflictException", "errorMessage": "busy"}""") }
        assertIs<ConflictException>(fromType)
        assertMetadata(fromType, "ConflictException", "busy", 409)

        // An empty body reads as an empty object, so the code comes only from the header and the
        // message in the metadata stays null.
        val noBody = assertFailsWith<LexRuntimeException> { deserializer.read(404, "", "X-Amzn-ErrorType" to "NotFoundException") }
        assertIs<NotFoundException>(noBody)
        assertMetadata(noBody, "NotFoundException", null, 404)
    }

    @Test
    fun `Retry-After is read into retryAfterSeconds`() {
        // The lowercase "retry-after" header still matches, since header names compare without
        // regard to case; its value is kept as the string "30".
        val ex = assertFailsWith<LimitExceededException> {
            PostTextOperationDeserializer().read(429, """{"message": "wait"}""", "X-Amzn-ErrorType" to "LimitExceededException", "retry-after" to "30")
        }
        assertEquals("30", ex.retryAfterSeconds)
        assertEquals("wait", ex.message)
        // Without a Retry-After header, retryAfterSeconds stays null; here the code is taken from
        // the body's "code" member.
        assertEquals(null, assertFailsWith<LimitExceededException> { PostTextOperationDeserializer().read(429, """{"code": "LimitExceededException"}""") }.retryAfterSeconds)
    }
}
