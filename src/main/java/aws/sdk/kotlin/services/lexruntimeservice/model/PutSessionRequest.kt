/*
 * Holds the inputs of a session-setting call as read-only nullable properties, read once from a
 * Builder at construction. Callers create requests through the companion invoke, which runs a DSL
 * block on a fresh Builder, or through copy, which seeds a Builder from an existing request first.
 * Both end in build, the only path to the private constructor. The nested dialogAction helper lets
 * the block build a DialogAction inline. toString hides two properties, while equals and hashCode
 * compare all eight.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * botName, botAlias and userId are path labels: serializing fails if any of them is null.
 */
public class PutSessionRequest private constructor(builder: Builder) {
    public val accept: String? = builder.accept

    public val activeContexts: List<ActiveContext>? = builder.activeContexts

    public val botAlias: String? = builder.botAlias

    public val botName: String? = builder.botName

    public val dialogAction: DialogAction? = builder.dialogAction

    public val recentIntentSummaryView: List<IntentSummary>? = builder.recentIntentSummaryView

    public val sessionAttributes: Map<String, String>? = builder.sessionAttributes

    public val userId: String? = builder.userId

    override fun toString(): String = buildString {
        append("PutSessionRequest(")
        append("accept=$accept,")
        // Only the names of activeContexts and sessionAttributes are printed; their values are
        // left out of the returned string.
        append("activeContexts=*** Sensitive Data Redacted ***,")
        append("botAlias=$botAlias,")
        append("botName=$botName,")
        append("dialogAction=$dialogAction,")
        append("recentIntentSummaryView=$recentIntentSummaryView,")
        append("sessionAttributes=*** Sensitive Data Redacted ***,")
        append("userId=$userId")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds the eight properties in declaration order, multiplying the running value by 31
        // before adding each one; a null property adds 0, so an all-null request hashes to 0.
        var result = accept?.hashCode() ?: 0
        result = 31 * result + (activeContexts?.hashCode() ?: 0)
        result = 31 * result + (botAlias?.hashCode() ?: 0)
        result = 31 * result + (botName?.hashCode() ?: 0)
        result = 31 * result + (dialogAction?.hashCode() ?: 0)
        result = 31 * result + (recentIntentSummaryView?.hashCode() ?: 0)
        result = 31 * result + (sessionAttributes?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, which also rejects a null other because other?.javaClass is
        // then null.
        if (javaClass != other?.javaClass) return false

        other as PutSessionRequest

        if (accept != other.accept) return false
        if (activeContexts != other.activeContexts) return false
        if (botAlias != other.botAlias) return false
        if (botName != other.botName) return false
        if (dialogAction != other.dialogAction) return false
        if (recentIntentSummaryView != other.recentIntentSummaryView) return false
        if (sessionAttributes != other.sessionAttributes) return false
        if (userId != other.userId) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): PutSessionRequest = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PutSessionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var accept: String? = null
        public var activeContexts: List<ActiveContext>? = null
        public var botAlias: String? = null
        public var botName: String? = null
        public var dialogAction: DialogAction? = null
        public var recentIntentSummaryView: List<IntentSummary>? = null
        public var sessionAttributes: Map<String, String>? = null
        public var userId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutSessionRequest) : this() {
            this.accept = x.accept
            // Assignment copies references, so a request made by copy shares its list and map
            // objects with the source until the block replaces them.
            this.activeContexts = x.activeContexts
            this.botAlias = x.botAlias
            this.botName = x.botName
            this.dialogAction = x.dialogAction
            this.recentIntentSummaryView = x.recentIntentSummaryView
            this.sessionAttributes = x.sessionAttributes
            this.userId = x.userId
        }

        @PublishedApi
        internal fun build(): PutSessionRequest = PutSessionRequest(this)

        public inline fun dialogAction(block: DialogAction.Builder.() -> Unit) {
            // Replaces any earlier dialogAction with a new one built from the block; fields of the
            // previous DialogAction are not merged in.
            dialogAction = DialogAction(block)
        }

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
