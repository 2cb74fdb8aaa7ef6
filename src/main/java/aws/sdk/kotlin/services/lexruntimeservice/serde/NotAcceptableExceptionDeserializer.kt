package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.NotAcceptableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class NotAcceptableExceptionDeserializer : HttpDeserializer.NonStreaming<NotAcceptableException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NotAcceptableException {
        val builder = NotAcceptableException.Builder()

        // A null payload skips body parsing, but the builder is still corrected and built, so an
        // exception is always returned.
        if (payload != null) {
            deserializeNotAcceptableExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
