/*
 * Reads a JSON object holding a single numeric score into an IntentConfidence. It uses the
 * deserializer passed in, which lets PredictedIntent parsing call it for its nested
 * nluIntentConfidence object.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.IntentConfidence
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIntentConfidenceDocument(deserializer: Deserializer): IntentConfidence {
    val builder = IntentConfidence.Builder()
    val SCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("score"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SCORE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The score is read as a double. A repeated "score" overwrites the earlier value,
                // and any other key is skipped.
                SCORE_DESCRIPTOR.index -> builder.score = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
