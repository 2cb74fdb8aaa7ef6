/*
 * Models a service error that carries only an optional message. A Builder is filled by a lambda
 * and then passed to the private constructor. Both the companion invoke and copy end in
 * Builder.build. Equality, hashing and the string form depend on the message alone.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class LoopDetectedException private constructor(builder: Builder) : LexRuntimeException(builder.message) {
    init {
        // Marks the error as server-side in the inherited error metadata, once, at construction.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): LoopDetectedException = Builder().apply(block).build()
    }
    
    public override fun toString(): String = buildString { 
        append("LoopDetectedException(")
        append("message=$message")
        append(")")
    }
    
    public override fun hashCode(): Int {
        // A null message hashes to 0, which matches equals treating two null messages as equal.
        return message?.hashCode() ?: 0
    }
    
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LoopDetectedException

        if (message != other.message) return false

        return true
    }
    
    public inline fun copy(block: Builder.() -> Unit = {}): LoopDetectedException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        // Published so that the public inline invoke and copy, inlined into callers' code, can
        // reach this internal constructor.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: LoopDetectedException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): LoopDetectedException = LoopDetectedException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
