/*
 * Checks PutSession in both directions. The serializer turns a request into a POST with path
 * labels, an Accept header and a JSON body. The streaming deserializer turns response headers into
 * fields and hands the body on as an audio stream. The shared request fixture sets every member
 * once, and tests vary it through copy, so each case changes only the members it names.
 */
package aws.sdk.kotlin.services.lexruntimeservice

import aws.sdk.kotlin.services.lexruntimeservice.model.*
import aws.sdk.kotlin.services.lexruntimeservice.serde.PutSessionOperationDeserializer
import aws.sdk.kotlin.services.lexruntimeservice.serde.PutSessionOperationSerializer
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.readAll
import kotlinx.coroutines.runBlocking
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class PutSessionTest {
    /**
     * Sets every member, including nested structures and lists, so the exact JSON string below
     * covers each field's name and place.
     */
    private val request = PutSessionRequest {
        botName = "OrderFlowers"
        botAlias = "prod"
        userId = "u1"
        accept = "audio/mpeg"
        activeContexts = listOf(ActiveContext {
            name = "ordering"
            parameters = mapOf("size" to "large")
            timeToLive { timeToLiveInSeconds = 60; turnsToLive = 3 }
        })
        dialogAction {
            type = DialogActionType.ConfirmIntent
            intentName = "OrderFlowers"
            slots = mapOf("FlowerType" to "roses")
            fulfillmentState = FulfillmentState.Failed
            message = "Sure?"
            messageFormat = MessageFormatType.Composite
            slotToElicit = "Color"
        }
        recentIntentSummaryView = listOf(IntentSummary {
            dialogActionType = DialogActionType.Delegate
            checkpointLabel = "cp"
            confirmationStatus = ConfirmationStatus.Denied
            intentName = "Greet"
        })
        sessionAttributes = mapOf("customer" to "c1")
    }

    /**
     * readAll is a suspend function, hence runBlocking; it gives null for an empty body, so a
     * missing request body would show as null rather than "".
     */
    private fun body(request: PutSessionRequest) = runBlocking {
        PutSessionOperationSerializer().serialize(context, request).body.readAll()?.decodeToString()
    }

    @Test
    fun `a request becomes a POST with its labels, Accept and JSON body`() {
        val http = PutSessionOperationSerializer().serialize(context, request)
        assertEquals(HttpMethod.POST, http.method)
        // botName, botAlias and userId become path labels, while accept goes to the Accept header
        // and stays out of the JSON body.
        assertEquals("/bot/OrderFlowers/alias/prod/user/u1/session", http.url.path.encoded)
        assertEquals("audio/mpeg", http.headers["Accept"])
        assertEquals("application/json", http.headers["content-type"])
        // The string is compared exactly, so it fixes the order of keys as well as their values.
        // dialogAction's keys come out alphabetically, while recentIntentSummaryView's come in the
        // order shown, not sorted.
        assertEquals(
            """{"activeContexts":[{"name":"ordering","parameters":{"size":"large"},"timeToLive":{"timeToLiveInSeconds":60,"turnsToLive":3}}],""" +
                """"dialogAction":{"fulfillmentState":"Failed","intentName":"OrderFlowers","message":"Sure?","messageFormat":"Composite",""" +
                """"slotToElicit":"Color","slots":{"FlowerType":"roses"},"type":"ConfirmIntent"},""" +
                """"recentIntentSummaryView":[{"intentName":"Greet","checkpointLabel":"cp","confirmationStatus":"Denied","dialogActionType":"Delegate"}],""" +
                """"sessionAttributes":{"customer":"c1"}}""",
            body(request),
        )
    }

    @Test
    fun `labels are percent-encoded, a missing one fails, unset members and Accept are left out`() {
        // Each label is percent-encoded as one segment. "a/b c" becomes "a%2Fb%20c", so the slash
        // cannot split the path. "ü@x" becomes "%C3%BC@x", from the UTF-8 bytes of ü, with '@'
        // left as it is. Setting accept to null drops the header altogether.
        val http = PutSessionOperationSerializer().serialize(context, request.copy { botName = "a/b c"; userId = "ü@x"; accept = null })
        assertEquals("/bot/a%2Fb%20c/alias/prod/user/%C3%BC@x/session", http.url.path.encoded)
        assertNull(http.headers["Accept"])
        // With only the three labels set, nothing is left for the body, which is still written as
        // an empty object rather than omitted.
        assertEquals("{}", body(PutSessionRequest { botName = "b"; botAlias = "a"; userId = "u" }))
        // Each label is required: leaving any one of them null makes serialize throw
        // IllegalArgumentException.
        listOf(request.copy { botName = null }, request.copy { botAlias = null }, request.copy { userId = null }).forEach {
            assertFailsWith<IllegalArgumentException> { PutSessionOperationSerializer().serialize(context, it) }
        }
    }

    @Test
    fun `a reply's headers are read, base64 ones decoded, and its body handed on as audio`() = runBlocking {
        fun base64(text: String) = Base64.getEncoder().encodeToString(text.encodeToByteArray())
        // Active contexts, session attributes and slots arrive base64-encoded and are expected
        // back as decoded JSON strings. "rosé" checks that non-ASCII text survives the decoding as
        // UTF-8. The encoded message header, by contrast, must be kept exactly as received.
        val reply = PutSessionOperationDeserializer().deserialize(context, call(200, "AUDIO",
            "Content-Type" to "audio/mpeg",
            "x-amz-lex-active-contexts" to base64("""[{"name":"ordering"}]"""),
            "x-amz-lex-dialog-state" to "ConfirmIntent",
            "x-amz-lex-encoded-message" to "U3VyZT8=",
            "x-amz-lex-intent-name" to "OrderFlowers",
            "x-amz-lex-message" to "Sure?",
            "x-amz-lex-message-format" to "SSML",
            "x-amz-lex-session-attributes" to base64("""{"customer":"c1"}"""),
            "x-amz-lex-session-id" to "s1",
            "x-amz-lex-slot-to-elicit" to "Color",
            "x-amz-lex-slots" to base64("""{"FlowerType":"rosé"}"""),
        ))
        assertEquals("""[{"name":"ordering"}]""", reply.activeContexts)
        assertEquals("audio/mpeg", reply.contentType)
        assertEquals(DialogState.ConfirmIntent, reply.dialogState)
        assertEquals("U3VyZT8=", reply.encodedMessage)
        assertEquals("OrderFlowers", reply.intentName)
        assertEquals("Sure?", reply.message)
        assertEquals(MessageFormatType.Ssml, reply.messageFormat)
        assertEquals("""{"customer":"c1"}""", reply.sessionAttributes)
        assertEquals("s1", reply.sessionId)
        assertEquals("Color", reply.slotToElicit)
        assertEquals("""{"FlowerType":"rosé"}""", reply.slots)
        // The deserializer does not read the body; it comes back as a ByteStream whose bytes are
        // the payload as sent.
        assertEquals("AUDIO", reply.audioStream?.toByteArray()?.decodeToString())

        // A reply with no body and a single header must give a response with only sessionId set,
        // so audioStream must stay null rather than hold an empty stream.
        val bare = PutSessionOperationDeserializer().deserialize(context, call(200, null, "x-amz-lex-session-id" to "s2"))
        assertEquals(PutSessionResponse { sessionId = "s2" }, bare)
    }

    /**
     * PutSession's error list differs from PostText's: it has NotAcceptableException and no
     * LoopDetectedException. Its deserializer is the streaming kind, a suspend function that reads
     * the call itself, so the payload argument is ignored and the call runs under runBlocking.
     */
    @Test
    fun `each error code throws its typed exception`() = assertErrors(
        mapOf(
            "LimitExceededException" to LimitExceededException::class,
            "DependencyFailedException" to DependencyFailedException::class,
            "InternalFailureException" to InternalFailureException::class,
            "NotAcceptableException" to NotAcceptableException::class,
            "BadRequestException" to BadRequestException::class,
            "NotFoundException" to NotFoundException::class,
            "BadGatewayException" to BadGatewayException::class,
            "ConflictException" to ConflictException::class,
        ),
    ) { call, _ -> runBlocking { PutSessionOperationDeserializer().deserialize(context, call) } }
}
