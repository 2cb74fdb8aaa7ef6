/*
 * Holds a session snapshot as an immutable value: session id and attributes, the active contexts,
 * the current dialog action and a list of recent intent summaries. It is created through the
 * nested Builder, whose dialogAction block builds the nested DialogAction in place, and build
 * hands the builder to the private constructor. Equality and hashing cover all five fields, while
 * toString hides the contexts and attributes and prints the rest through their own toString
 * methods.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetSessionResponse private constructor(builder: Builder) {
    public val activeContexts: List<ActiveContext>? = builder.activeContexts

    public val dialogAction: DialogAction? = builder.dialogAction

    public val recentIntentSummaryView: List<IntentSummary>? = builder.recentIntentSummaryView

    public val sessionAttributes: Map<String, String>? = builder.sessionAttributes

    public val sessionId: String? = builder.sessionId

    override fun toString(): String = buildString {
        append("GetSessionResponse(")
        // Contexts and attributes are masked as a whole; dialogAction and the summaries are
        // printed, but their own toString methods still mask message and slots.
        append("activeContexts=*** Sensitive Data Redacted ***,")
        append("dialogAction=$dialogAction,")
        append("recentIntentSummaryView=$recentIntentSummaryView,")
        append("sessionAttributes=*** Sensitive Data Redacted ***,")
        append("sessionId=$sessionId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = activeContexts?.hashCode() ?: 0
        result = 31 * result + (dialogAction?.hashCode() ?: 0)
        // Lists hash in element order, so reordering the summaries changes this value.
        result = 31 * result + (recentIntentSummaryView?.hashCode() ?: 0)
        result = 31 * result + (sessionAttributes?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetSessionResponse

        if (activeContexts != other.activeContexts) return false
        if (dialogAction != other.dialogAction) return false
        if (recentIntentSummaryView != other.recentIntentSummaryView) return false
        if (sessionAttributes != other.sessionAttributes) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): GetSessionResponse = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetSessionResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var activeContexts: List<ActiveContext>? = null
        public var dialogAction: DialogAction? = null
        /**
         * Order is kept as given and counts for equality, because list equality is ordered.
         */
        public var recentIntentSummaryView: List<IntentSummary>? = null
        public var sessionAttributes: Map<String, String>? = null
        public var sessionId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetSessionResponse) : this() {
            this.activeContexts = x.activeContexts
            this.dialogAction = x.dialogAction
            this.recentIntentSummaryView = x.recentIntentSummaryView
            this.sessionAttributes = x.sessionAttributes
            this.sessionId = x.sessionId
        }

        @PublishedApi
        internal fun build(): GetSessionResponse = GetSessionResponse(this)

        /**
         * Replaces any dialogAction set earlier instead of merging into it; setting intentName
         * first and then calling this with only type set leaves intentName null.
         */
        public inline fun dialogAction(block: DialogAction.Builder.() -> Unit) {
            dialogAction = DialogAction(block)
        }

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
