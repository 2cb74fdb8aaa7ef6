// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime

open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    enum class ErrorType { Client, Server }

    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}

/**
 * What is known of a service error: its error type, and the code, message and response that
 * setAseErrorMetadata records, each under its key.
 */
class ServiceErrorMetadata {
    val attributes: MutableMap<String, Any> = mutableMapOf()

    companion object {
        const val ErrorType = "ErrorType"
        const val ErrorCode = "ErrorCode"
        const val ErrorMessage = "ErrorMessage"
        const val Response = "Response"
    }
}
