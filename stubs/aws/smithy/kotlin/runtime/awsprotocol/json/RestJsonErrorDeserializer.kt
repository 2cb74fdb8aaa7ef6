// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The restJson1 rule: the code from the X-Amzn-ErrorType header, else the body's "code" or
 * "__type", with what follows ':' and what precedes '#' dropped; the message from the body's
 * "message", "Message" or "errorMessage".
 */
object RestJsonErrorDeserializer {
    private val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
    private val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
    private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    private val CAPITAL_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    private val ERROR_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("errorMessage"))
    private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(CAPITAL_MESSAGE_DESCRIPTOR)
        field(ERROR_MESSAGE_DESCRIPTOR)
    }

    /** Where the body holds a name twice over, the first one read counts. */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var bodyCode: String? = null
        var message: String? = null
        if (payload != null) {
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        CODE_DESCRIPTOR.index, TYPE_DESCRIPTOR.index -> deserializeString().let { bodyCode = bodyCode ?: it }
                        MESSAGE_DESCRIPTOR.index, CAPITAL_MESSAGE_DESCRIPTOR.index, ERROR_MESSAGE_DESCRIPTOR.index ->
                            deserializeString().let { message = message ?: it }
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: bodyCode
        return ErrorDetails(code?.substringBefore(':')?.substringAfter('#'), message)
    }
}
