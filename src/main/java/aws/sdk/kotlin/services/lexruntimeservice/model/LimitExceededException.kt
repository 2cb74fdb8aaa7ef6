/*
 * Models a client-side error that carries a message and the raw retry-after text. The companion
 * invoke and copy both apply a DSL block to a Builder. Its build passes the builder to the private
 * constructor, which copies both fields and tags the error metadata as Client. equals and hashCode
 * cover both fields, so two errors with the same message but different retry text are not equal.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class LimitExceededException private constructor(builder: Builder) : LexRuntimeException(builder.message) {
    /**
     * The raw Retry-After header text, not parsed as a number.
     */
    public val retryAfterSeconds: String? = builder.retryAfterSeconds

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): LimitExceededException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("LimitExceededException(")
        append("message=$message,")
        append("retryAfterSeconds=$retryAfterSeconds")
        append(")")
    }

    public override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        // Combines the fields with the 31-multiplier scheme; with both fields null the result is
        // 31 * 0 + 0 = 0.
        result = 31 * result + (retryAfterSeconds?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LimitExceededException

        if (message != other.message) return false
        if (retryAfterSeconds != other.retryAfterSeconds) return false

        return true
    }

    /**
     * copy starts from a Builder seeded with both current fields, so a block that sets only
     * message keeps the existing retryAfterSeconds.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): LimitExceededException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        public var retryAfterSeconds: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: LimitExceededException) : this() {
            this.message = x.message
            this.retryAfterSeconds = x.retryAfterSeconds
        }

        @PublishedApi
        internal fun build(): LimitExceededException = LimitExceededException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
