/*
 * Builds and throws the exception for a failed PutSession call. The buffered payload is parsed as
 * a restJson1 error to get a code and a message, and the code picks a typed exception
 * deserializer. Service error metadata is attached before the throw.
 */
package aws.sdk.kotlin.services.lexruntimeservice.serde

import aws.sdk.kotlin.services.lexruntimeservice.model.LexRuntimeException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The return type is Nothing because every path ends in a throw. The payload is the whole error
 * body and may be null.
 */
internal fun throwPutSessionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is copied with the buffered payload in its response, so the per-error deserializers
    // and the metadata read bytes that were already consumed.
    val errorCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A payload that cannot be parsed as an error becomes a LexRuntimeException with the parse
        // failure as its cause. Its metadata is set with no error details.
        throw LexRuntimeException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, errorCall.response, null)
        }
    }
    // An unrecognised code falls back to a generic exception carrying the service message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, errorCall, payload)
        "DependencyFailedException" -> DependencyFailedExceptionDeserializer().deserialize(context, errorCall, payload)
        "InternalFailureException" -> InternalFailureExceptionDeserializer().deserialize(context, errorCall, payload)
        "NotAcceptableException" -> NotAcceptableExceptionDeserializer().deserialize(context, errorCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, errorCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, errorCall, payload)
        "BadGatewayException" -> BadGatewayExceptionDeserializer().deserialize(context, errorCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, errorCall, payload)
        else -> LexRuntimeException(errorDetails.message)
    }
    // Metadata from the parsed details is attached to whichever exception the code selected, the
    // generic fallback included.
    setAseErrorMetadata(ex, errorCall.response, errorDetails)
    throw ex
}
