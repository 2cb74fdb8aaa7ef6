/*
 * Holds one active context as an immutable value: a name, a string map of parameters and an
 * optional time-to-live, all nullable. Instances come only from the nested Builder, either fresh
 * through the companion invoke block or seeded from an existing value by copy. build passes the
 * builder to the private constructor, which reads each field once. Equality and hashing cover all
 * three fields, while toString hides parameters.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ActiveContext private constructor(builder: Builder) {
    public val name: String? = builder.name

    public val parameters: Map<String, String>? = builder.parameters

    public val timeToLive: ActiveContextTimeToLive? = builder.timeToLive

    override fun toString(): String = buildString {
        append("ActiveContext(")
        append("name=$name,")
        // parameters is replaced by a fixed marker even when it is null, so its contents never
        // reach logs through toString; equals and hashCode still use the real map.
        append("parameters=*** Sensitive Data Redacted ***,")
        append("timeToLive=$timeToLive")
        append(")")
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // Null fields count as 0, so a context with all three fields null hashes to 0.
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (timeToLive?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActiveContext

        if (name != other.name) return false
        if (parameters != other.parameters) return false
        if (timeToLive != other.timeToLive) return false

        return true
    }

    /**
     * The seeded Builder holds this value's fields, so the block only changes what differs; the
     * copy shares the same map and nested time-to-live instances, because the Builder assigns
     * references.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ActiveContext = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ActiveContext = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var name: String? = null
        public var parameters: Map<String, String>? = null
        public var timeToLive: ActiveContextTimeToLive? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ActiveContext) : this() {
            this.name = x.name
            this.parameters = x.parameters
            this.timeToLive = x.timeToLive
        }

        @PublishedApi
        internal fun build(): ActiveContext = ActiveContext(this)

        /**
         * Replaces any earlier timeToLive with a freshly built one rather than merging into it.
         */
        public inline fun timeToLive(block: ActiveContextTimeToLive.Builder.() -> Unit) {
            timeToLive = ActiveContextTimeToLive(block)
        }

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
