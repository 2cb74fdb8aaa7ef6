/*
 * Turns a finished PostText HTTP call into a PostTextResponse: error statuses go to
 * throwPostTextError, and otherwise any JSON body fills a builder that is corrected and then
 * built.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.PostTextResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PostTextOperationDeserializer : HttpDeserializer.NonStreaming<PostTextResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PostTextResponse {
        val response = call.response

        // throwPostTextError returns Nothing, so the builder below is only reached on success
        // statuses.
        if (!response.status.isSuccess()) {
            throwPostTextError(context, call, payload)
        }

        val builder = PostTextResponse.Builder()

        if (payload != null) {
            deserializePostTextOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
