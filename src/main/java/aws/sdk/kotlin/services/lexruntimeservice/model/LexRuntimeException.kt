package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error this client throws. Thrown as is for an error code no subclass models, or
 * when the error body cannot be parsed.
 */
public open class LexRuntimeException : ServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
