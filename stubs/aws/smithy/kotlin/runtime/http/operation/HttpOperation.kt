// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

interface HttpSerializer {
    interface NonStreaming<T> {
        fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

interface HttpDeserializer {
    /** Reads a response whose body the caller has already read into payload. */
    interface NonStreaming<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }

    /** Reads a response whose body it may hand on unread. */
    interface Streaming<T> {
        suspend fun deserialize(context: ExecutionContext, call: HttpCall): T
    }
}
