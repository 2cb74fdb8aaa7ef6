/*
 * Writes an ActiveContextTimeToLive as a JSON object with timeToLiveInSeconds and turnsToLive,
 * each only when non-null. The field names match the deserializer for the same type. The
 * ActiveContext serializer calls this function inside its timeToLive struct field.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ActiveContextTimeToLive
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Serializer.serializeActiveContextTimeToLiveDocument(input: ActiveContextTimeToLive) {
    val TIMETOLIVEINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeToLiveInSeconds"))
    val TURNSTOLIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("turnsToLive"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMETOLIVEINSECONDS_DESCRIPTOR)
        field(TURNSTOLIVE_DESCRIPTOR)
    }

    beginStruct(OBJ_DESCRIPTOR)
        .apply {
            // A value of 0 is non-null and is written; only null omits the key.
            input.timeToLiveInSeconds?.let { field(TIMETOLIVEINSECONDS_DESCRIPTOR, it) }
            input.turnsToLive?.let { field(TURNSTOLIVE_DESCRIPTOR, it) }
        }
        .endStruct()
}
