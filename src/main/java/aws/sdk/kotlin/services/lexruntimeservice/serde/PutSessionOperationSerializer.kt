/*
 * Builds the HTTP request for PutSession. It is a POST whose path interleaves four fixed segments
 * with the bot name, alias and user id. It adds an optional Accept header and uses
 * serializePutSessionOperationBody for the body.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.PutSessionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class PutSessionOperationSerializer : HttpSerializer.NonStreaming<PutSessionRequest> {
    override fun serialize(context: ExecutionContext, input: PutSessionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // These three fields fill path labels, so a null one fails with
            // IllegalArgumentException before any segment is added.
            requireNotNull(input.botName) { "botName is bound to the URI and must not be null" }
            requireNotNull(input.botAlias) { "botAlias is bound to the URI and must not be null" }
            requireNotNull(input.userId) { "userId is bound to the URI and must not be null" }
            // Segments are added already encoded. For example, botName "my bot", alias "prod" and
            // user "u1" give bot/my%20bot/alias/prod/user/u1/session.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("bot"))
                add(PercentEncoding.SmithyLabel.encode(input.botName))
                add(PercentEncoding.Path.encode("alias"))
                add(PercentEncoding.SmithyLabel.encode(input.botAlias))
                add(PercentEncoding.Path.encode("user"))
                add(PercentEncoding.SmithyLabel.encode(input.userId))
                add(PercentEncoding.Path.encode("session"))
            }
        }

        // Accept is appended only when it is set, and no default is supplied here.
        if (input.accept != null) builder.headers.append("Accept", input.accept)
        val payload = serializePutSessionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type becomes application/json only for a non-empty body, and only if no value is
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
