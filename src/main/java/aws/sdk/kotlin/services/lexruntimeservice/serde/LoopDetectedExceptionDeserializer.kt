/*
 * Builds a LoopDetectedException from the JSON body of an HTTP error response. deserialize starts
 * an empty builder and hands a non-null payload to the private helper, which reads one message
 * field. It then calls correctErrors and build, so a missing body yields an exception with no
 * message from the body.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.LoopDetectedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class LoopDetectedExceptionDeserializer : HttpDeserializer.NonStreaming<LoopDetectedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): LoopDetectedException {
        val builder = LoopDetectedException.Builder()

        if (payload != null) {
            deserializeLoopDetectedExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeLoopDetectedExceptionError(builder: LoopDetectedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The JSON key here is the capitalized "Message", while the other error deserializers in this
    // package look for the lowercase "message".
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {

        // Loops until findNextFieldIndex returns null; any key other than Message has its value
        // skipped so that parsing moves past it, and a repeated Message key overwrites the earlier
        // value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }


}
