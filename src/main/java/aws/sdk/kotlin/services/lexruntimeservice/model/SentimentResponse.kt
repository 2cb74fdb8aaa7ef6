/*
 * Carries a sentiment label and a sentiment score in a read-only value built from a Builder; both
 * are nullable strings, and the score is not parsed as a number. The companion invoke and copy run
 * a DSL block on a Builder, either fresh or seeded from this instance. build then passes that
 * builder to the private constructor. equals and hashCode use both fields.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SentimentResponse private constructor(builder: Builder) {
    public val sentimentLabel: String? = builder.sentimentLabel

    /**
     * Because the score is text, comparison is by string, so "0.5" and "0.50" are unequal.
     */
    public val sentimentScore: String? = builder.sentimentScore

    override fun toString(): String = buildString {
        append("SentimentResponse(")
        append("sentimentLabel=$sentimentLabel,")
        append("sentimentScore=$sentimentScore")
        append(")")
    }

    override fun hashCode(): Int {
        var result = sentimentLabel?.hashCode() ?: 0
        // With a label hash of 2 and a null score the result is 31 * 2 + 0 = 62, while a score
        // hash of 2 with a null label gives 2.
        result = 31 * result + (sentimentScore?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SentimentResponse

        if (sentimentLabel != other.sentimentLabel) return false
        if (sentimentScore != other.sentimentScore) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): SentimentResponse = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): SentimentResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var sentimentLabel: String? = null
        public var sentimentScore: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: SentimentResponse) : this() {
            this.sentimentLabel = x.sentimentLabel
            this.sentimentScore = x.sentimentScore
        }

        @PublishedApi
        internal fun build(): SentimentResponse = SentimentResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
