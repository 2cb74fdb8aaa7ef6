/*
 * Wraps a single optional Double score as an immutable value built through its nested Builder by
 * the companion invoke block or by copy; equality, hashing and toString use only that score.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class IntentConfidence private constructor(builder: Builder) {
    public val score: Double? = builder.score

    override fun toString(): String = buildString {
        append("IntentConfidence(")
        append("score=$score")
        append(")")
    }

    override fun hashCode(): Int {
        // A null score hashes to 0.
        var result = score?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntentConfidence

        if (score != other.score) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): IntentConfidence = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IntentConfidence = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * No range is enforced, so any Double, including one outside 0 to 1, is stored as given.
         */
        public var score: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: IntentConfidence) : this() {
            // The copy starts from the same score, which the block may overwrite.
            this.score = x.score
        }

        @PublishedApi
        internal fun build(): IntentConfidence = IntentConfidence(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
