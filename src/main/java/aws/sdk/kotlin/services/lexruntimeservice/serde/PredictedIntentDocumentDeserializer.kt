/*
 * Reads one JSON object into a PredictedIntent. The object has a name, a nested confidence object
 * and a slots map. Each key found is matched to one of three descriptors and stored on a builder.
 * The nested object is handed to deserializeIntentConfidenceDocument with the same deserializer,
 * and unknown keys are skipped. correctErrors then runs before build.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.PredictedIntent
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePredictedIntentDocument(deserializer: Deserializer): PredictedIntent {
    val builder = PredictedIntent.Builder()
    val INTENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("intentName"))
    val NLUINTENTCONFIDENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("nluIntentConfidence"))
    val SLOTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("slots"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INTENTNAME_DESCRIPTOR)
        field(NLUINTENTCONFIDENCE_DESCRIPTOR)
        field(SLOTS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                INTENTNAME_DESCRIPTOR.index -> builder.intentName = deserializeString()
                // The nested call reads the whole confidence object before control returns. This
                // lets the next findNextFieldIndex here resume at the key that follows it.
                NLUINTENTCONFIDENCE_DESCRIPTOR.index -> builder.nluIntentConfidence = deserializeIntentConfidenceDocument(deserializer)
                // Entries keep wire order, and a repeated key keeps its last value. A null value
                // throws DeserializationException, so this predicted intent cannot be parsed at
                // all.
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
    builder.correctErrors()
    return builder.build()
}
