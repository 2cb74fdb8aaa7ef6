/*
 * Reads one JSON response card object from a Deserializer into a ResponseCard. It builds field
 * descriptors for contentType, genericAttachments and version, then matches each incoming field
 * index against them. Each attachment element goes to deserializeGenericAttachmentDocument, so one
 * deserializer stream moves through the nested objects in order.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ContentType
import aws.sdk.kotlin.services.lexruntimeservice.model.GenericAttachment
import aws.sdk.kotlin.services.lexruntimeservice.model.ResponseCard
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResponseCardDocument(deserializer: Deserializer): ResponseCard {
    val builder = ResponseCard.Builder()
    val CONTENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentType"))
    val GENERICATTACHMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("genericAttachments"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
    // The when below compares incoming indexes against these descriptors, so a field must be
    // registered here to be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENTTYPE_DESCRIPTOR)
        field(GENERICATTACHMENTS_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the object.
        // Unrecognised keys go to skipValue, which consumes them without stopping the loop.
        loop@while (true) {
            when(findNextFieldIndex()) {
                // The raw string is mapped through ContentType.fromValue rather than stored as
                // text.
                CONTENTTYPE_DESCRIPTOR.index -> builder.contentType = deserializeString().let { ContentType.fromValue(it) }
                GENERICATTACHMENTS_DESCRIPTOR.index -> builder.genericAttachments = deserializer.deserializeList(GENERICATTACHMENTS_DESCRIPTOR) {
                    val col0 = mutableListOf<GenericAttachment>()
                    while (hasNextElement()) {
                        // A null element is rejected with DeserializationException rather than
                        // stored, so [{...}, null] fails on the second element.
                        val el0 = if (nextHasValue()) {
                            deserializeGenericAttachmentDocument(deserializer)
                        } else throw DeserializationException("Invalid server response, missing required field from 'genericAttachments'.")
                        col0.add(el0)
                    }
                    col0
                }
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder before build, whichever fields were present.
    builder.correctErrors()
    return builder.build()
}
