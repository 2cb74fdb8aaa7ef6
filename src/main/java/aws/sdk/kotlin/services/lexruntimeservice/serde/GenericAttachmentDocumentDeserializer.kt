/*
 * Reads one generic attachment JSON object from the given deserializer into a GenericAttachment
 * built through its builder. A loop asks the deserializer for the index of each next known field
 * and reads the four string fields directly. Each element of the buttons array goes to
 * deserializeButtonDocument on the same deserializer, which continues from where that element
 * ends. Keys that match no descriptor are skipped, and the loop ends when no field remains.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.Button
import aws.sdk.kotlin.services.lexruntimeservice.model.GenericAttachment
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGenericAttachmentDocument(deserializer: Deserializer): GenericAttachment {
    val builder = GenericAttachment.Builder()
    val attachmentLinkUrlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("attachmentLinkUrl"))
    val buttonsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("buttons"))
    val imageUrlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageUrl"))
    val subTitleDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subTitle"))
    val titleDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("title"))
    // The indices that the when branches below compare against come from registering these five
    // descriptors in this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(attachmentLinkUrlDescriptor)
        field(buttonsDescriptor)
        field(imageUrlDescriptor)
        field(subTitleDescriptor)
        field(titleDescriptor)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                attachmentLinkUrlDescriptor.index -> builder.attachmentLinkUrl = deserializeString()
                // An empty array yields an empty list, but a null element throws
                // DeserializationException instead of being dropped, so [null] fails the whole
                // attachment.
                buttonsDescriptor.index -> builder.buttons = deserializer.deserializeList(buttonsDescriptor) {
                    val col0 = ArrayList<Button>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeButtonDocument(deserializer)
                            col0.add(el0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'buttons'.")
                    }
                    col0
                }
                imageUrlDescriptor.index -> builder.imageUrl = deserializeString()
                subTitleDescriptor.index -> builder.subTitle = deserializeString()
                titleDescriptor.index -> builder.title = deserializeString()
                // A null index means the object has no more fields. Any other unmatched index is
                // an unknown key, and skipValue consumes it so that parsing can continue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
