/*
 * Decodes the GetSession operation's HTTP results for GetSessionOperationDeserializer.
 * throwGetSessionError reads the restJson1 error code and message from the headers and payload. It
 * chooses an exception deserializer by that code, attaches AWS error metadata and throws, never
 * returning. deserializeGetSessionOperationBody parses the JSON payload field by field into a
 * builder the caller owns and then builds. Nested structures are delegated to document
 * deserializers that share one JsonDeserializer, so each resumes reading where the previous value
 * ended.
 */
@file:JvmName("GetSessionOperationDeserializerKt")

package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ActiveContext
import aws.sdk.kotlin.services.lexruntimeservice.model.GetSessionResponse
import aws.sdk.kotlin.services.lexruntimeservice.model.IntentSummary
import aws.sdk.kotlin.services.lexruntimeservice.model.LexRuntimeException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetSessionError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload bytes have already been read, so the response is rebuilt around them and the
    // call copied with it. Each exception deserializer below, and the metadata step, then receives
    // a call whose body carries those bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the headers or body cannot be parsed as a restJson1 error, a LexRuntimeException wraps
    // the cause. That exception gets response metadata but null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LexRuntimeException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }
    // For example, code "NotFoundException" routes to NotFoundExceptionDeserializer. Any code
    // outside these four falls back to a LexRuntimeException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalFailureException" -> InternalFailureExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LexRuntimeException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, modelled or fallback, using the
    // wrapped response and the parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetSessionOperationBody(builder: GetSessionResponse.Builder, payload: ByteArray) {
    // JSON fields absent from the payload are never assigned, so the matching builder properties
    // keep whatever they held before this call.
    val deserializer = JsonDeserializer(payload)
    val activeContextsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("activeContexts"))
    val dialogActionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dialogAction"))
    val recentIntentSummaryViewDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("recentIntentSummaryView"))
    val sessionAttributesDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("sessionAttributes"))
    val sessionIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    // The indices matched in the loop below come from registering these descriptors here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(activeContextsDescriptor)
        field(dialogActionDescriptor)
        field(recentIntentSummaryViewDescriptor)
        field(sessionAttributesDescriptor)
        field(sessionIdDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A null entry in activeContexts throws rather than being skipped, while an empty
                // array gives an empty list.
                activeContextsDescriptor.index -> builder.activeContexts = deserializer.deserializeList(activeContextsDescriptor) {
                    val col0 = ArrayList<ActiveContext>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeActiveContextDocument(deserializer)
                            col0.add(el0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'activeContexts'.")
                    }
                    col0
                }
                // The nested dialogAction object is read by deserializeDialogActionDocument
                // through the same deserializer, so it must consume exactly that object.
                dialogActionDescriptor.index -> builder.dialogAction = deserializeDialogActionDocument(deserializer)
                recentIntentSummaryViewDescriptor.index -> builder.recentIntentSummaryView = deserializer.deserializeList(recentIntentSummaryViewDescriptor) {
                    val col0 = ArrayList<IntentSummary>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeIntentSummaryDocument(deserializer)
                            col0.add(el0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'recentIntentSummaryView'.")
                    }
                    col0
                }
                // Keys and values are read as strings into a LinkedHashMap, which keeps JSON
                // order. Because put replaces an existing key, {"a":"1","a":"2"} becomes {a=2}. A
                // null value throws DeserializationException.
                sessionAttributesDescriptor.index -> builder.sessionAttributes = deserializer.deserializeMap(sessionAttributesDescriptor) {
                    val map0 = LinkedHashMap<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        if (nextHasValue()) {
                            val v0 = deserializeString()
                            map0.put(k0, v0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'sessionAttributes'.")
                    }
                    map0
                }
                sessionIdDescriptor.index -> builder.sessionId = deserializeString()
                // No further known field ends the loop, and unknown keys fall to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
