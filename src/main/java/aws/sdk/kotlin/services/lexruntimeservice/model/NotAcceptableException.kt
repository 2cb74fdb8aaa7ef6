/*
 * Defines a client-side service error whose only state is an optional message. Instances are
 * created by running a configuration lambda on a Builder, whose build hands itself to the private
 * constructor. copy seeds a new Builder from an existing instance, so the lambda only needs to
 * change what differs.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class NotAcceptableException private constructor(builder: Builder) : LexRuntimeException(builder.message) {
    init {
        // Tags the error as caused by the client request in the inherited error metadata.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): NotAcceptableException = Builder().apply(block).build()
    }
    
    public override fun toString(): String = buildString { 
        append("NotAcceptableException(")
        append("message=$message")
        append(")")
    }
    
    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NotAcceptableException

        if (message != other.message) return false

        return true
    }
    
    /**
     * With the default empty block, the result is a new instance equal to this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): NotAcceptableException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: NotAcceptableException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): NotAcceptableException = NotAcceptableException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
