/*
 * Reads a JSON object into an ActiveContextTimeToLive, filling the seconds and turns integers from
 * their named fields. The struct loop skips unrecognized fields and stops when findNextFieldIndex
 * reports null. The builder then goes through correctErrors and build. A field that never appears
 * leaves its property null.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ActiveContextTimeToLive
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActiveContextTimeToLiveDocument(deserializer: Deserializer): ActiveContextTimeToLive {
    val builder = ActiveContextTimeToLive.Builder()
    val TIMETOLIVEINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeToLiveInSeconds"))
    val TURNSTOLIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("turnsToLive"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMETOLIVEINSECONDS_DESCRIPTOR)
        field(TURNSTOLIVE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If a field appears twice, the later value overwrites the earlier one.
                TIMETOLIVEINSECONDS_DESCRIPTOR.index -> builder.timeToLiveInSeconds = deserializeInt()
                TURNSTOLIVE_DESCRIPTOR.index -> builder.turnsToLive = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
