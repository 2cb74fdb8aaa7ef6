/*
 * Reads one JSON object into an IntentSummary, the element type of a session's recent intent list.
 * The function registers seven field descriptors and loops over the incoming keys, setting each
 * match on a builder. Three enum fields are converted with fromValue, and the slots map is read
 * entry by entry. Keys it does not know are skipped. After the loop, correctErrors gives required
 * fields that never arrived a placeholder, and build returns the summary.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ConfirmationStatus
import aws.sdk.kotlin.services.lexruntimeservice.model.DialogActionType
import aws.sdk.kotlin.services.lexruntimeservice.model.FulfillmentState
import aws.sdk.kotlin.services.lexruntimeservice.model.IntentSummary
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIntentSummaryDocument(deserializer: Deserializer): IntentSummary {
    val builder = IntentSummary.Builder()
    val CHECKPOINTLABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("checkpointLabel"))
    val CONFIRMATIONSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("confirmationStatus"))
    val DIALOGACTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("dialogActionType"))
    val FULFILLMENTSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fulfillmentState"))
    val INTENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("intentName"))
    val SLOTTOELICIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("slotToElicit"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHECKPOINTLABEL_DESCRIPTOR)
        field(CONFIRMATIONSTATUS_DESCRIPTOR)
        field(DIALOGACTIONTYPE_DESCRIPTOR)
        field(FULFILLMENTSTATE_DESCRIPTOR)
        field(INTENTNAME_DESCRIPTOR)
        field(SLOTTOELICIT_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHECKPOINTLABEL_DESCRIPTOR.index -> builder.checkpointLabel = deserializeString()
                // Unrecognised strings for these three enums become SdkUnknown values instead of
                // failing the parse.
                CONFIRMATIONSTATUS_DESCRIPTOR.index -> builder.confirmationStatus = ConfirmationStatus.fromValue(deserializeString())
                DIALOGACTIONTYPE_DESCRIPTOR.index -> builder.dialogActionType = DialogActionType.fromValue(deserializeString())
                FULFILLMENTSTATE_DESCRIPTOR.index -> builder.fulfillmentState = FulfillmentState.fromValue(deserializeString())
                INTENTNAME_DESCRIPTOR.index -> builder.intentName = deserializeString()
                SLOTTOELICIT_DESCRIPTOR.index -> builder.slotToElicit = deserializeString()
                // Read through the same deserializer in wire order. A repeated key keeps its last
                // value. A null value, such as {"Name": null}, throws DeserializationException,
                // and that failure takes down the whole summary and any reply containing it.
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
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every key has been read, so it sees the final state.
    // GetSessionTest shows the effect: a summary with only intentName comes back with
    // dialogActionType set to SdkUnknown("no value provided") rather than throwing.
    builder.correctErrors()
    return builder.build()
}
