/*
 * Turns an HTTP error response into an UnsupportedMediaTypeException. The HttpDeserializer
 * implementation creates a builder and, when a payload is present, passes its bytes to a private
 * helper that parses a JSON object and fills in message. With a null payload the exception is
 * built with no message taken from the body.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.UnsupportedMediaTypeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UnsupportedMediaTypeExceptionDeserializer : HttpDeserializer.NonStreaming<UnsupportedMediaTypeException>{
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UnsupportedMediaTypeException {
        val builder = UnsupportedMediaTypeException.Builder()
        if (payload != null) {
            deserializeUnsupportedMediaTypeExceptionError(builder, payload)
        }
        // correctErrors and build run whether or not a payload was parsed.
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeUnsupportedMediaTypeExceptionError(builder: UnsupportedMediaTypeException.Builder, payload: ByteArray) {
    // The helper creates its own JsonDeserializer over the raw bytes instead of receiving one from
    // the caller.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // Only the message key is read. Every other key is skipped, and the loop ends at the close of
    // the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
