/*
 * Defines the bad-request error as a LexRuntimeException subclass carrying only a message, created
 * through a nested Builder by the companion invoke block or by copy. Its init block tags each
 * instance's metadata as a client error. Equality and hashing use the message alone, so two
 * instances with the same message are equal whatever their stack traces.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class BadRequestException private constructor(builder: Builder) : LexRuntimeException(builder.message) {
    init {
        // Set after the base constructor runs, so no construction path skips it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): BadRequestException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("BadRequestException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        // A null message hashes to 0, matching equals, which treats two null messages as equal.
        return message?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BadRequestException

        if (message != other.message) return false

        return true
    }

    /**
     * Only the message is carried over; a block that sets message = null yields a copy without
     * one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): BadRequestException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: BadRequestException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): BadRequestException = BadRequestException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
