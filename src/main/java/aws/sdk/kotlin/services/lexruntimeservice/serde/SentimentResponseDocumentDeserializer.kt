/*
 * Reads a JSON sentiment object from a Deserializer into a SentimentResponse, taking
 * sentimentLabel and sentimentScore as plain strings.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.SentimentResponse
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSentimentResponseDocument(deserializer: Deserializer): SentimentResponse {
    val builder = SentimentResponse.Builder()
    val SENTIMENTLABEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sentimentLabel"))
    val SENTIMENTSCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sentimentScore"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SENTIMENTLABEL_DESCRIPTOR)
        field(SENTIMENTSCORE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order, and a repeated key overwrites the earlier value. Unknown
        // keys are skipped until findNextFieldIndex returns null.
        loop@while (true) {
            when(findNextFieldIndex()) {
                SENTIMENTLABEL_DESCRIPTOR.index -> builder.sentimentLabel = deserializeString()
                SENTIMENTSCORE_DESCRIPTOR.index -> builder.sentimentScore = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder is finished the same way even when neither field appeared.
    builder.correctErrors()
    return builder.build()
}
