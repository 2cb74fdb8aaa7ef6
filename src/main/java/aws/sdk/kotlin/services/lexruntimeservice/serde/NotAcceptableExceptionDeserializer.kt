/*
 * Turns a not-acceptable HTTP error response into a NotAcceptableException. deserialize starts an
 * empty builder and, when the response has a body, lets the private helper copy the JSON message
 * field into it. It then calls correctErrors and builds the exception, with no header values
 * involved.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.NotAcceptableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class NotAcceptableExceptionDeserializer : HttpDeserializer.NonStreaming<NotAcceptableException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NotAcceptableException {
        val builder = NotAcceptableException.Builder()

        // Without a payload the helper never runs and the builder keeps its initial message.
        if (payload != null) {
            deserializeNotAcceptableExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeNotAcceptableExceptionError(builder: NotAcceptableException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass takes the next key's descriptor index; message is read as a string, unknown
        // keys are skipped, and null from findNextFieldIndex marks the end of the object and ends
        // the loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
