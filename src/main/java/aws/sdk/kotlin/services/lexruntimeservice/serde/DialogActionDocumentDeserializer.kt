/*
 * Reads one JSON object into a DialogAction, using a deserializer the caller already holds, so the
 * object can sit nested inside a larger reply. Seven field descriptors are registered on an object
 * descriptor. The loop matches each incoming key by its descriptor index and writes the value into
 * a builder: enum fields go through their type's fromValue, and the slots map is read entry by
 * entry. Keys missing from the input leave builder properties unset until correctErrors runs just
 * before build.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.DialogAction
import aws.sdk.kotlin.services.lexruntimeservice.model.DialogActionType
import aws.sdk.kotlin.services.lexruntimeservice.model.FulfillmentState
import aws.sdk.kotlin.services.lexruntimeservice.model.MessageFormatType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeDialogActionDocument(deserializer: Deserializer): DialogAction {
    val builder = DialogAction.Builder()
    // These JSON names must match the wire keys. A key that matches none of the seven is skipped,
    // and its value is dropped.
    val FULFILLMENTSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fulfillmentState"))
    val INTENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("intentName"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val MESSAGEFORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("messageFormat"))
    val SLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("slotToElicit"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FULFILLMENTSTATE_DESCRIPTOR)
        field(INTENTNAME_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(MESSAGEFORMAT_DESCRIPTOR)
        field(SLOTTOELICIT_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // fromValue does not fail on an unrecognised string. As ModelTest checks, it
                // returns SdkUnknown holding that string.
                FULFILLMENTSTATE_DESCRIPTOR.index -> builder.fulfillmentState = FulfillmentState.fromValue(deserializeString())
                INTENTNAME_DESCRIPTOR.index -> builder.intentName = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                MESSAGEFORMAT_DESCRIPTOR.index -> builder.messageFormat = MessageFormatType.fromValue(deserializeString())
                SLOTTOELICIT_DESCRIPTOR.index -> builder.slotToElicit = deserializeString()
                // The nested map is read through the same deserializer, so the whole object is
                // consumed before the loop continues. LinkedHashMap keeps wire order, and a
                // repeated key keeps its last value. A null value, as in {"FlowerType": null},
                // throws DeserializationException and fails the entire DialogAction.
                SLOTS_DESCRIPTOR.index -> builder.slots = deserializer.deserializeMap(SLOTS_DESCRIPTOR) {
                    val map0 = LinkedHashMap<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        if (nextHasValue()) {
                            val v0 = deserializeString()
                            map0.put(k0, v0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'slots'.")
                    }
                    map0
                }
                TYPE_DESCRIPTOR.index -> builder.type = DialogActionType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
