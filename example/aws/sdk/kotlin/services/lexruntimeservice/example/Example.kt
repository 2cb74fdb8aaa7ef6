// The example: plays the host's part, building the HttpCall that the service would answer with and
// handing it to the module's own (de)serializers, then prints what comes back.
package aws.sdk.kotlin.services.lexruntimeservice.example

import aws.sdk.kotlin.services.lexruntimeservice.model.DialogActionType
import aws.sdk.kotlin.services.lexruntimeservice.model.LexRuntimeException
import aws.sdk.kotlin.services.lexruntimeservice.model.PutSessionRequest
import aws.sdk.kotlin.services.lexruntimeservice.serde.PostTextOperationDeserializer
import aws.sdk.kotlin.services.lexruntimeservice.serde.PutSessionOperationDeserializer
import aws.sdk.kotlin.services.lexruntimeservice.serde.PutSessionOperationSerializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import java.util.Base64

/**
 * Drives the service's serializers and deserializers with no network, in four steps that each
 * print what comes back. A successful PostText reply is read from a JSON body, and a 429 PostText
 * reply is read from an error body. A PutSession request is built and serialized. A PutSession
 * reply is then read from its headers and body. One ExecutionContext serves every call, and the
 * call helper wraps a status, headers and body text into an HttpCall; an empty body text becomes
 * HttpBody.Empty.
 */
private fun call(status: Int, headers: Headers, body: String) =
    HttpCall(HttpResponse(HttpStatusCode(status), headers, HttpBody.fromBytes(body.encodeToByteArray())))

/**
 * Encodes the UTF-8 bytes of the text with the standard Base64 alphabet.
 */
private fun base64(text: String) = Base64.getEncoder().encodeToString(text.encodeToByteArray())

/**
 * runBlocking is needed because readAll and the streaming deserialize are suspend functions.
 */
fun main() = runBlocking {
    val context = ExecutionContext()

    val replyBody = """{"intentName":"OrderFlowers","dialogState":"ElicitSlot","slotToElicit":"FlowerType",
        |"message":"What type of flowers?","messageFormat":"PlainText","slots":{"FlowerType":"roses"},
        |"nluIntentConfidence":{"score":0.92},"sentimentResponse":{"sentimentLabel":"POSITIVE","sentimentScore":"0.9"},
        |"responseCard":{"version":"1","contentType":"application/vnd.amazonaws.card.generic","genericAttachments":
        |[{"title":"Flowers","buttons":[{"text":"Roses","value":"roses"}]}]}}""".trimMargin()
    // The non-streaming deserializer takes the body a second time as payload, as bytes the caller
    // has already read.
    val reply = PostTextOperationDeserializer().deserialize(context, call(200, Headers(), replyBody), replyBody.encodeToByteArray())
    println("PostText reply: $reply")
    println("  message=${reply.message} slots=${reply.slots}")

    val errorBody = """{"message":"Too many requests"}"""
    // A 429 status falls outside 200..299, so isSuccess is false for it. RestJsonErrorDeserializer
    // would cut this header at ':', leaving LimitExceededException as the code.
    val errorCall = call(429, Headers("X-Amzn-ErrorType" to "LimitExceededException:http://internal", "Retry-After" to "5"), errorBody)
    try {
        PostTextOperationDeserializer().deserialize(context, errorCall, errorBody.encodeToByteArray())
    } catch (ex: LexRuntimeException) {
        val metadata = ex.sdkErrorMetadata.attributes
        println("PostText error: $ex, code ${metadata[ServiceErrorMetadata.ErrorCode]}, ${metadata[ServiceErrorMetadata.ErrorType]} error")
    }

    val request = PutSessionRequest {
        botName = "OrderFlowers"
        botAlias = "prod"
        userId = "user 1"
        accept = "text/plain; charset=utf-8"
        sessionAttributes = mapOf("size" to "large")
        dialogAction { type = DialogActionType.ElicitIntent }
    }
    val httpRequest = PutSessionOperationSerializer().serialize(context, request)
    println("PutSession request: ${httpRequest.method} ${httpRequest.url.path.encoded} ${httpRequest.headers}")
    // readAll gives null for HttpBody.Empty, so a request with no body prints null here.
    println("  body: ${httpRequest.body.readAll()?.decodeToString()}")

    // Header names compare without regard to case, so the casing here need not match the casing
    // the deserializer asks for.
    val putHeaders = Headers(
        "Content-Type" to "text/plain; charset=utf-8",
        "x-amz-lex-dialog-state" to "ElicitIntent",
        "x-amz-lex-session-id" to "session-1",
        "x-amz-lex-session-attributes" to base64("""{"size":"large"}"""),
    )
    // This deserializer takes no payload: it may hand the body on unread.
    val putReply = PutSessionOperationDeserializer().deserialize(context, call(200, putHeaders, "What would you like?"))
    println("PutSession reply: $putReply")
    println("  sessionAttributes=${putReply.sessionAttributes} audio=${putReply.audioStream?.toByteArray()?.decodeToString()}")
}
