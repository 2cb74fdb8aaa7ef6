/*
 * Represents a client error holding just an optional message. The Builder collects that message,
 * and build passes the builder to the private constructor, which forwards the message to the base
 * exception. Instances come from the companion invoke or from copy, and equals, hashCode and
 * toString all read only the message.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class NotFoundException private constructor(builder: Builder) : LexRuntimeException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): NotFoundException = Builder().apply(block).build()
    }
    
    public override fun toString(): String = buildString { 
        append("NotFoundException(")
        append("message=$message")
        append(")")
    }
    
    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the exact-class check, an instance never equals another exception type, even
        // one with the same message.
        if (other == null || this::class != other::class) return false

        other as NotFoundException

        if (message != other.message) return false

        return true
    }
    
    public inline fun copy(block: Builder.() -> Unit = {}): NotFoundException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        // Copies the message so that copy starts from the current value and its lambda can
        // override it.
        @PublishedApi
        internal constructor(x: NotFoundException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): NotFoundException = NotFoundException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
