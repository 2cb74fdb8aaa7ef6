/*
 * Writes a DialogAction as a JSON object on any Serializer. It is an extension function so that a
 * caller can nest it, as the PutSession body writer does inside structField. It declares the same
 * seven JSON names as the reader, opens the struct, writes each property that is not null, and
 * closes the struct. Null properties are left out of the output rather than written as JSON null.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.DialogAction
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Serializer.serializeDialogActionDocument(input: DialogAction) {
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

    // Fields are written in a fixed order, fulfillmentState first and type last. Enums are written
    // by their wire value, so MessageFormatType.Ssml goes out as "SSML".
    beginStruct(OBJ_DESCRIPTOR)
        .apply {
            input.fulfillmentState?.let { field(FULFILLMENTSTATE_DESCRIPTOR, it.value) }
            input.intentName?.let { field(INTENTNAME_DESCRIPTOR, it) }
            input.message?.let { field(MESSAGE_DESCRIPTOR, it) }
            input.messageFormat?.let { field(MESSAGEFORMAT_DESCRIPTOR, it.value) }
            input.slotToElicit?.let { field(SLOTTOELICIT_DESCRIPTOR, it) }
            // Only a null map is skipped. An empty slots map is still written as an empty object,
            // and entries follow the map's own iteration order.
            input.slots?.let {
                mapField(SLOTS_DESCRIPTOR) {
                    for ((key, value) in it) {
                        entry(key, value)
                    }
                }
            }
            input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        }
        .endStruct()
}
