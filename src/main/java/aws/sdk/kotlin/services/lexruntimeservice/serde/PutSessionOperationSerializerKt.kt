/*
 * Builds the JSON request body for PutSession from a PutSessionRequest and returns it as bytes. A
 * single JsonSerializer receives the four body fields in a fixed order. List elements and the
 * dialog action are delegated to per-type document serializers that write into that same
 * serializer. Properties that are null are left out of the body. Only these four properties of the
 * request are written here. The context parameter is not read.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.PutSessionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializePutSessionOperationBody(context: ExecutionContext, input: PutSessionRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIVECONTEXTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("activeContexts"))
    val DIALOGACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("dialogAction"))
    val RECENTINTENTSUMMARYVIEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("recentIntentSummaryView"))
    val SESSIONATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("sessionAttributes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIVECONTEXTS_DESCRIPTOR)
        field(DIALOGACTION_DESCRIPTOR)
        field(RECENTINTENTSUMMARYVIEW_DESCRIPTOR)
        field(SESSIONATTRIBUTES_DESCRIPTOR)
    }

    // Order on the wire is activeContexts, dialogAction, recentIntentSummaryView, then
    // sessionAttributes. An empty list or map is still written, because only null is skipped.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            input.activeContexts?.let {
                listField(ACTIVECONTEXTS_DESCRIPTOR) {
                    // Each element goes through serializeActiveContextDocument on the list
                    // serializer, in list order.
                    for (el0 in it) serializeActiveContextDocument(el0)
                }
            }
            // serializeDialogActionDocument opens and closes its own nested object inside this
            // field.
            input.dialogAction?.let { structField(DIALOGACTION_DESCRIPTOR) { serializeDialogActionDocument(it) } }
            input.recentIntentSummaryView?.let {
                listField(RECENTINTENTSUMMARYVIEW_DESCRIPTOR) {
                    for (el0 in it) serializeIntentSummaryDocument(el0)
                }
            }
            input.sessionAttributes?.let {
                mapField(SESSIONATTRIBUTES_DESCRIPTOR) {
                    for ((key, value) in it) {
                        entry(key, value)
                    }
                }
            }
        }
        .endStruct()
    // The bytes are taken only after endStruct has closed the outer object.
    return serializer.toByteArray()
}
