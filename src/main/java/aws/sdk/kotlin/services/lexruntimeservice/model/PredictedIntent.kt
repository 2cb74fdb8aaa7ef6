package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An intent that Amazon Lex suggests satisfies the user's intent. Includes the name of the intent, the confidence that Amazon Lex has that the user's intent is satisfied, and the slots defined for the intent.
 */
public class PredictedIntent private constructor(builder: Builder) {
    /**
     * The name of the intent that Amazon Lex suggests satisfies the user's intent.
     */
    public val intentName: String? = builder.intentName

    /**
     * Indicates how confident Amazon Lex is that an intent satisfies the user's intent.
     */
    public val nluIntentConfidence: IntentConfidence? = builder.nluIntentConfidence

    /**
     * The slots that Amazon Lex suggests for the intent.
     */
    public val slots: Map<String, String>? = builder.slots

    /**
     * slots prints as a redaction marker, while intentName and nluIntentConfidence print their
     * values.
     */
    override fun toString(): String = buildString {
        append("PredictedIntent(")
        append("intentName=$intentName,")
        append("nluIntentConfidence=$nluIntentConfidence,")
        append("slots=*** Sensitive Data Redacted ***")
        append(")")
    }

    /**
     * Uses the same fold as the other model types, with null counting as 0. If only slots hashes
     * to 7, the result is 7. If only intentName hashes to 7, it is 7 * 31 * 31 = 6727.
     */
    override fun hashCode(): Int {
        var result = intentName?.hashCode() ?: 0
        result = 31 * result + (nluIntentConfidence?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PredictedIntent

        if (intentName != other.intentName) return false
        if (nluIntentConfidence != other.nluIntentConfidence) return false
        // Maps compare by entries, so the same pairs in a different insertion order are equal.
        if (slots != other.slots) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): PredictedIntent = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PredictedIntent = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The name of the intent that Amazon Lex suggests satisfies the user's intent.
         */
        public var intentName: String? = null

        /**
         * Indicates how confident Amazon Lex is that an intent satisfies the user's intent.
         */
        public var nluIntentConfidence: IntentConfidence? = null

        /**
         * The slots that Amazon Lex suggests for the intent.
         */
        public var slots: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        /**
         * Copies references, so a copy shares this instance's slots map.
         */
        @PublishedApi
        internal constructor(x: PredictedIntent) : this() {
            this.intentName = x.intentName
            this.nluIntentConfidence = x.nluIntentConfidence
            this.slots = x.slots
        }

        @PublishedApi
        internal fun build(): PredictedIntent = PredictedIntent(this)

        /**
         * Indicates how confident Amazon Lex is that an intent satisfies the user's intent.
         */
        public inline fun nluIntentConfidence(block: IntentConfidence.Builder.() -> Unit) {
            // Replaces rather than merges any earlier confidence value.
            nluIntentConfidence = IntentConfidence(block)
        }

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
