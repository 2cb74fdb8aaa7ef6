/*
 * Reads one JSON object into an ActiveContext by pairing three field descriptors with a
 * struct-reading loop. Each recognized field sets the matching Builder property. The nested
 * time-to-live object goes to deserializeActiveContextTimeToLiveDocument, and parameters is read
 * into an insertion-ordered map. Once the object ends, the builder passes through correctErrors
 * and build.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.ActiveContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActiveContextDocument(deserializer: Deserializer): ActiveContext {
    val builder = ActiveContext.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("parameters"))
    val TIMETOLIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("timeToLive"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(PARAMETERS_DESCRIPTOR)
        field(TIMETOLIVE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields a registered descriptor's index, null at the end of the
            // object, or another value for an unrecognized field; skipValue discards such fields
            // so they are ignored.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PARAMETERS_DESCRIPTOR.index -> builder.parameters = deserializer.deserializeMap(PARAMETERS_DESCRIPTOR) {
                    val map0 = LinkedHashMap<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // An entry without a value ends the whole read with a
                        // DeserializationException, and no partial map is stored.
                        if (nextHasValue()) {
                            val v0 = deserializeString()
                            map0.put(k0, v0)
                        } else throw DeserializationException("Invalid server response, missing required field from 'parameters'.")
                    }
                    map0
                }
                TIMETOLIVE_DESCRIPTOR.index -> builder.timeToLive = deserializeActiveContextTimeToLiveDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
