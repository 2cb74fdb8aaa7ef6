/*
 * Shared helpers for the service tests. They provide one ExecutionContext, a builder for an
 * HttpCall from status, body and headers, and an extension that feeds a deserializer the way the
 * host does. There are also assertions over an exception's metadata and over an operation's full
 * error path. The body string is passed twice: once inside the call and once as the payload bytes.
 */
package aws.sdk.kotlin.services.lexruntimeservice

import aws.sdk.kotlin.services.lexruntimeservice.model.LexRuntimeException
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.reflect.KClass
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull

val context = ExecutionContext()

/**
 * A null body becomes HttpBody.Empty. A string is encoded as UTF-8 bytes into the response body.
 */
fun call(status: Int, body: String?, vararg headers: Pair<String, String>) =
    HttpCall(HttpResponse(HttpStatusCode(status), Headers(*headers), body?.let { HttpBody.fromBytes(it.encodeToByteArray()) } ?: HttpBody.Empty))

/** Hands the deserializer a call as the host does, the body read into the payload. */
fun <T> HttpDeserializer.NonStreaming<T>.read(status: Int, body: String?, vararg headers: Pair<String, String>): T =
    deserialize(context, call(status, body, *headers), body?.encodeToByteArray())

/**
 * Checks the error code, message and HTTP status recorded in the exception's attributes. The
 * Response attribute is cast to HttpResponse, so if it is absent the check throws instead of
 * reporting a mismatch.
 */
fun assertMetadata(ex: LexRuntimeException, code: String?, message: String?, status: Int) {
    val attributes = ex.sdkErrorMetadata.attributes
    assertEquals(code, attributes[ServiceErrorMetadata.ErrorCode])
    assertEquals(message, attributes[ServiceErrorMetadata.ErrorMessage])
    assertEquals(status, (attributes[ServiceErrorMetadata.Response] as HttpResponse).status.value)
}

/**
 * Runs an operation's error path: each code to its exception, an unknown code to the base
 * exception with the server's message, and a body that is not JSON to the parse failure.
 */
fun assertErrors(codes: Map<String, KClass<out LexRuntimeException>>, deserialize: (HttpCall, ByteArray?) -> Any?) {
    // Every body sent through this local helper is expected to throw a LexRuntimeException or a
    // subclass of it.
    fun fails(status: Int, body: String) = assertFailsWith<LexRuntimeException> { deserialize(call(status, body), body.encodeToByteArray()) }
    for ((code, type) in codes) {
        // LoopDetectedException's body names its message "Message".
        val key = if (code == "LoopDetectedException") "Message" else "message"
        val ex = fails(400, """{"code":"$code","$key":"about $code"}""")
        assertEquals(type, ex::class)
        assertEquals("about $code", ex.message)
        assertMetadata(ex, code, "about $code", 400)
    }
    // The code comes from "__type" and the message from a capitalised "Message". Because the code
    // is unknown, the base exception class is expected, still carrying that message and status
    // 503.
    val unknown = fails(503, """{"__type":"SlowDownException","Message":"slow down"}""")
    assertEquals(LexRuntimeException::class, unknown::class)
    assertEquals("slow down", unknown.message)
    assertMetadata(unknown, "SlowDownException", "slow down", 503)

    // A body that is not JSON must fail with the fixed parse message and a cause. Code and message
    // stay unset in the metadata, but status 502 is still recorded.
    val unparseable = fails(502, "<html>Bad Gateway</html>")
    assertEquals("Failed to parse response as 'restJson1' error", unparseable.message)
    assertNotNull(unparseable.cause)
    assertMetadata(unparseable, null, null, 502)
}
