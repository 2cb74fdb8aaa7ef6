/*
 * Turns a GetSession HTTP call into a GetSessionResponse. A non-success status is handed to
 * throwGetSessionError, which always throws. Otherwise the body, if any, is parsed into a builder
 * before building.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.GetSessionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetSessionOperationDeserializer : HttpDeserializer.NonStreaming<GetSessionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetSessionResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetSessionError(context, call, payload)
        }
        val builder = GetSessionResponse.Builder()
        // With a null payload no body parsing happens, so the response is built from a builder
        // with no fields set.
        if (payload != null) {
            deserializeGetSessionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
