/*
 * Turns a PutSession HTTP response into a PutSessionResponse. On a non-success status it reads the
 * whole body and hands it to throwPutSessionError, which never returns. On success it takes every
 * field except the audio from response headers, and passes the body through as a stream.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.DialogState
import aws.sdk.kotlin.services.lexruntimeservice.model.MessageFormatType
import aws.sdk.kotlin.services.lexruntimeservice.model.PutSessionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.decodeBase64

internal class PutSessionOperationDeserializer : HttpDeserializer.Streaming<PutSessionResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutSessionResponse {
        // Only the error path buffers the body, and the success path leaves it unread so that
        // audioStream can stream it.
        if (!call.response.status.isSuccess()) {
            val payload = call.response.body.readAll()
            throwPutSessionError(context, call, payload)
        }
        val builder = PutSessionResponse.Builder().apply {
            // Active contexts, session attributes and slots arrive base64-encoded and are decoded
            // here. An absent header leaves its field null instead of failing.
            this.activeContexts = call.response.headers["x-amz-lex-active-contexts"]?.let { it.decodeBase64() }
            this.contentType = call.response.headers["Content-Type"]
            // The dialog state and message format headers are mapped to their enum types through
            // fromValue.
            this.dialogState = call.response.headers["x-amz-lex-dialog-state"]?.let { DialogState.fromValue(it) }
            this.encodedMessage = call.response.headers["x-amz-lex-encoded-message"]
            this.intentName = call.response.headers["x-amz-lex-intent-name"]
            this.message = call.response.headers["x-amz-lex-message"]
            this.messageFormat = call.response.headers["x-amz-lex-message-format"]?.let { MessageFormatType.fromValue(it) }
            this.sessionAttributes = call.response.headers["x-amz-lex-session-attributes"]?.let { it.decodeBase64() }
            this.sessionId = call.response.headers["x-amz-lex-session-id"]
            this.slotToElicit = call.response.headers["x-amz-lex-slot-to-elicit"]
            this.slots = call.response.headers["x-amz-lex-slots"]?.let { it.decodeBase64() }
            // The body is wrapped, not read, so the caller consumes the audio after deserialize
            // returns.
            this.audioStream = call.response.body.toByteStream()
        }
        // correctErrors runs on the builder before build, after every header value above has been
        // set.
        builder.correctErrors()
        return builder.build()
    }
}
