/*
 * Writes an IntentSummary as a JSON object through the generic Serializer. Each call builds field
 * descriptors that pair a JSON key with a serial kind and gathers them into one object descriptor.
 * The struct is then opened and each property is written against its descriptor. Optional
 * properties that are null are left out of the object, while dialogActionType is written on every
 * call.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.IntentSummary
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Serializer.serializeIntentSummaryDocument(input: IntentSummary) {
    val CHECKPOINTLABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("checkpointLabel"))
    val CONFIRMATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("confirmationStatus"))
    val DIALOGACTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dialogActionType"))
    val FULFILLMENTSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fulfillmentState"))
    val INTENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("intentName"))
    val SLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("slotToElicit"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    // The descriptor lists the fields alphabetically, but the output order follows the writes
    // below, so intentName is emitted first and slotToElicit last.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHECKPOINTLABEL_DESCRIPTOR)
        field(CONFIRMATIONSTATUS_DESCRIPTOR)
        field(DIALOGACTIONTYPE_DESCRIPTOR)
        field(FULFILLMENTSTATE_DESCRIPTOR)
        field(INTENTNAME_DESCRIPTOR)
        field(SLOTTOELICIT_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }

    beginStruct(OBJ_DESCRIPTOR)
        .apply {
            input.intentName?.let { field(INTENTNAME_DESCRIPTOR, it) }
            input.checkpointLabel?.let { field(CHECKPOINTLABEL_DESCRIPTOR, it) }
            // Each map entry becomes one key/value pair in the map's iteration order; an empty but
            // non-null map still produces an empty slots object.
            input.slots?.let {
                mapField(SLOTS_DESCRIPTOR) {
                    for ((key, value) in it) {
                        entry(key, value)
                    }
                }
            }
            // Enum properties are written as their value string.
            input.confirmationStatus?.let { field(CONFIRMATIONSTATUS_DESCRIPTOR, it.value) }
            // dialogActionType is read without a safe call, so unlike the fields around it this
            // one is never skipped.
            field(DIALOGACTIONTYPE_DESCRIPTOR, input.dialogActionType.value)
            input.fulfillmentState?.let { field(FULFILLMENTSTATE_DESCRIPTOR, it.value) }
            input.slotToElicit?.let { field(SLOTTOELICIT_DESCRIPTOR, it) }
        }
        .endStruct()
}
