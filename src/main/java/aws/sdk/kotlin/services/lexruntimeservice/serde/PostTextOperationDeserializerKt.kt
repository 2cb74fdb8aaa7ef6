/*
 * Reads a PostText reply in one of two ways: an error body becomes a typed exception, and a
 * success body fills a PostTextResponse.Builder. throwPostTextError first parses the error code
 * and message, then picks a per-error deserializer by code and attaches error metadata before
 * throwing. deserializePostTextOperationBody declares a field descriptor for each known JSON key
 * and registers them on an object descriptor. It then walks the JSON object key by key, sending
 * each value to the matching builder property. Nested structures and list elements are handed to
 * other document deserializers along with the same JsonDeserializer, so they continue reading from
 * its current position.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.DialogState
import aws.sdk.kotlin.services.lexruntimeservice.model.LexRuntimeException
import aws.sdk.kotlin.services.lexruntimeservice.model.MessageFormatType
import aws.sdk.kotlin.services.lexruntimeservice.model.PostTextResponse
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

/**
 * Always throws, and the Nothing return type lets callers treat the call as the end of control
 * flow.
 */
internal fun throwPostTextError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is wrapped with the payload and placed in a copy of the call, so each per-error
    // deserializer below receives a call whose response carries the payload bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes a LexRuntimeException with the original exception as its cause,
        // and metadata is set with null error details because none were read.
        val exception = LexRuntimeException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Dispatch uses the exact code string. For example, "NotFoundException" selects
    // NotFoundExceptionDeserializer, while an unlisted code such as "ThrottlingException" falls to
    // else and yields a plain LexRuntimeException that carries only the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> {
            LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "DependencyFailedException" -> {
            DependencyFailedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "InternalFailureException" -> {
            InternalFailureExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "BadRequestException" -> {
            BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "NotFoundException" -> {
            NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "LoopDetectedException" -> {
            LoopDetectedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "BadGatewayException" -> {
            BadGatewayExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ConflictException" -> {
            ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        else -> LexRuntimeException(errorDetails.message)
    }
    // Metadata is attached here for every branch, typed exceptions included, using the wrapped
    // response and the parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializePostTextOperationBody(builder: PostTextResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on each call, and each JsonSerialName is the exact JSON key that
    // the field is matched against.
    val ACTIVECONTEXTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("activeContexts"))
    val ALTERNATIVEINTENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("alternativeIntents"))
    val BOTVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("botVersion"))
    val DIALOGSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dialogState"))
    val INTENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("intentName"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val MESSAGEFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("messageFormat"))
    val NLUINTENTCONFIDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("nluIntentConfidence"))
    val RESPONSECARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("responseCard"))
    val SENTIMENTRESPONSE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sentimentResponse"))
    val SESSIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("sessionAttributes"))
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val SLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("slotToElicit"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    // Registering a field here is what lets findNextFieldIndex below match its JSON key to that
    // descriptor's index.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVECONTEXTS_DESCRIPTOR)
        field(ALTERNATIVEINTENTS_DESCRIPTOR)
        field(BOTVERSION_DESCRIPTOR)
        field(DIALOGSTATE_DESCRIPTOR)
        field(INTENTNAME_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(MESSAGEFORMAT_DESCRIPTOR)
        field(NLUINTENTCONFIDENCE_DESCRIPTOR)
        field(RESPONSECARD_DESCRIPTOR)
        field(SENTIMENTRESPONSE_DESCRIPTOR)
        field(SESSIONATTRIBUTES_DESCRIPTOR)
        field(SESSIONID_DESCRIPTOR)
        field(SLOTTOELICIT_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex gives a registered field's index, null once the object ends, or
            // some other value for unregistered keys. If a key appears twice, the later value
            // overwrites the builder property.
            when (findNextFieldIndex()) {
                // The list is collected with buildList and assigned as a whole, so an empty JSON
                // array sets an empty list instead of leaving the property unset.
                ACTIVECONTEXTS_DESCRIPTOR.index -> builder.activeContexts = buildList {
                    deserializer.deserializeList(ACTIVECONTEXTS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // nextHasValue is false for a JSON null element, so an array such as
                            // [{...}, null] fails the whole response with DeserializationException
                            // instead of storing a null.
                            val el0 = if (nextHasValue()) {
                                deserializeActiveContextDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'activeContexts'.")
                            }
                            add(el0)
                        }
                    }
                }
                // Follows the same element rules as activeContexts: each element is read by
                // deserializePredictedIntentDocument, and a null element is rejected.
                ALTERNATIVEINTENTS_DESCRIPTOR.index -> builder.alternativeIntents = buildList {
                    deserializer.deserializeList(ALTERNATIVEINTENTS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializePredictedIntentDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'alternativeIntents'.")
                            }
                            add(el0)
                        }
                    }
                }
                BOTVERSION_DESCRIPTOR.index -> builder.botVersion = deserializeString()
                DIALOGSTATE_DESCRIPTOR.index -> builder.dialogState = DialogState.fromValue(deserializeString())
                INTENTNAME_DESCRIPTOR.index -> builder.intentName = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                MESSAGEFORMAT_DESCRIPTOR.index -> builder.messageFormat = MessageFormatType.fromValue(deserializeString())
                // Struct fields are read by document deserializers, which consume the nested
                // object from the shared deserializer before the loop looks for the next key.
                NLUINTENTCONFIDENCE_DESCRIPTOR.index -> builder.nluIntentConfidence = deserializeIntentConfidenceDocument(deserializer)
                RESPONSECARD_DESCRIPTOR.index -> builder.responseCard = deserializeResponseCardDocument(deserializer)
                SENTIMENTRESPONSE_DESCRIPTOR.index -> builder.sentimentResponse = deserializeSentimentResponseDocument(deserializer)
                // Each entry reads its key first and then its value. A repeated key keeps the last
                // value through put, and a null value such as {"a": null} throws
                // DeserializationException.
                SESSIONATTRIBUTES_DESCRIPTOR.index -> builder.sessionAttributes = buildMap<String, String> {
                    deserializer.deserializeMap(SESSIONATTRIBUTES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'sessionAttributes'.")
                            }
                            put(key0, value0)
                        }
                    }
                }
                SESSIONID_DESCRIPTOR.index -> builder.sessionId = deserializeString()
                SLOTTOELICIT_DESCRIPTOR.index -> builder.slotToElicit = deserializeString()
                // slots follows the same entry rules as sessionAttributes, with each value read as
                // a plain string.
                SLOTS_DESCRIPTOR.index -> builder.slots = buildMap<String, String> {
                    deserializer.deserializeMap(SLOTS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'slots'.")
                            }
                            put(key0, value0)
                        }
                    }
                }
                // null marks the end of the top-level object and is the only way out of the loop.
                // Unknown keys fall to skipValue, so extra fields in a reply are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
