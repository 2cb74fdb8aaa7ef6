/*
 * Holds the two optional lifetime limits of an active context, in seconds and in turns, as an
 * immutable value built through its nested Builder. The companion invoke and copy both run a block
 * on a Builder and call build, which hands the builder to the private constructor. The numbers
 * pass through unchecked, so zero or negative values are kept as given.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ActiveContextTimeToLive private constructor(builder: Builder) {
    public val timeToLiveInSeconds: Int? = builder.timeToLiveInSeconds

    public val turnsToLive: Int? = builder.turnsToLive

    override fun toString(): String = buildString {
        append("ActiveContextTimeToLive(")
        append("timeToLiveInSeconds=$timeToLiveInSeconds,")
        append("turnsToLive=$turnsToLive")
        append(")")
    }

    override fun hashCode(): Int {
        var result = timeToLiveInSeconds?.hashCode() ?: 0
        // An Int hashes to its own value, so timeToLiveInSeconds = 5 with turnsToLive null gives
        // 31 * 5 + 0 = 155.
        result = 31 * result + (turnsToLive?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActiveContextTimeToLive

        if (timeToLiveInSeconds != other.timeToLiveInSeconds) return false
        if (turnsToLive != other.turnsToLive) return false

        return true
    }

    /**
     * With the default empty block, copy returns a separate instance that is equal to this one.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ActiveContextTimeToLive = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ActiveContextTimeToLive = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var timeToLiveInSeconds: Int? = null
        public var turnsToLive: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ActiveContextTimeToLive) : this() {
            this.timeToLiveInSeconds = x.timeToLiveInSeconds
            this.turnsToLive = x.turnsToLive
        }

        @PublishedApi
        internal fun build(): ActiveContextTimeToLive = ActiveContextTimeToLive(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
