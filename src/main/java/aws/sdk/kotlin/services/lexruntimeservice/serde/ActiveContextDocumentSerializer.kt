/*
 * Writes an ActiveContext as a JSON object using the same three field names that the matching
 * deserializer reads. name is written as a string and parameters as a nested map with one entry
 * per pair. timeToLive goes inside a nested struct through
 * serializeActiveContextTimeToLiveDocument.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ActiveContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun Serializer.serializeActiveContextDocument(input: ActiveContext) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("parameters"))
    val TIMETOLIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("timeToLive"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(TIMETOLIVE_DESCRIPTOR)
    }

    // Each property is written only when non-null, so a null one omits its key rather than writing
    // JSON null.
    beginStruct(OBJ_DESCRIPTOR)
        .apply {
            input.name?.let { field(NAME_DESCRIPTOR, it) }
            input.parameters?.let {
                mapField(PARAMETERS_DESCRIPTOR) {
                    // Entries are written in the map's iteration order.
                    for ((key, value) in it) {
                        entry(key, value)
                    }
                }
            }
            input.timeToLive?.let { structField(TIMETOLIVE_DESCRIPTOR) { serializeActiveContextTimeToLiveDocument(it) } }
        }
        .endStruct()
}
