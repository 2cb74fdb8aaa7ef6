/*
 * Holds one recent intent as an immutable value: intent name, slots, slot to elicit, checkpoint
 * label, confirmation and fulfillment states, and a dialog action type. Unlike the other fields,
 * dialogActionType is checked in the private constructor, so build throws when the builder left it
 * null. Builders are made by the companion invoke block or by copy, and correctErrors can run
 * before build to make a builder with a missing type buildable. Equality and hashing use all seven
 * fields, while toString hides slots.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class IntentSummary private constructor(builder: Builder) {
    public val checkpointLabel: String? = builder.checkpointLabel

    public val confirmationStatus: ConfirmationStatus? = builder.confirmationStatus

    /**
     * Never null: build fails without it, and correctErrors fills a missing one with SdkUnknown.
     */
    public val dialogActionType: DialogActionType = requireNotNull(builder.dialogActionType) { "A non-null value must be provided for dialogActionType" }

    public val fulfillmentState: FulfillmentState? = builder.fulfillmentState

    public val intentName: String? = builder.intentName

    public val slotToElicit: String? = builder.slotToElicit

    public val slots: Map<String, String>? = builder.slots

    override fun toString(): String = buildString {
        append("IntentSummary(")
        append("checkpointLabel=$checkpointLabel,")
        append("confirmationStatus=$confirmationStatus,")
        append("dialogActionType=$dialogActionType,")
        append("fulfillmentState=$fulfillmentState,")
        append("intentName=$intentName,")
        append("slotToElicit=$slotToElicit,")
        // slots is masked while every other field prints, including the required type.
        append("slots=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        var result = checkpointLabel?.hashCode() ?: 0
        result = 31 * result + (confirmationStatus?.hashCode() ?: 0)
        // No null fallback is needed here because the constructor guarantees a value.
        result = 31 * result + dialogActionType.hashCode()
        result = 31 * result + (fulfillmentState?.hashCode() ?: 0)
        result = 31 * result + (intentName?.hashCode() ?: 0)
        result = 31 * result + (slotToElicit?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntentSummary

        if (checkpointLabel != other.checkpointLabel) return false
        if (confirmationStatus != other.confirmationStatus) return false
        if (dialogActionType != other.dialogActionType) return false
        if (fulfillmentState != other.fulfillmentState) return false
        if (intentName != other.intentName) return false
        if (slotToElicit != other.slotToElicit) return false
        if (slots != other.slots) return false

        return true
    }

    /**
     * The seeded Builder already holds a type, so copy succeeds unless the block sets
     * dialogActionType back to null, which makes build throw IllegalArgumentException.
     */
    inline fun copy(block: Builder.() -> Unit = {}): IntentSummary = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): IntentSummary = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var checkpointLabel: String? = null
        public var confirmationStatus: ConfirmationStatus? = null
        public var dialogActionType: DialogActionType? = null
        public var fulfillmentState: FulfillmentState? = null
        public var intentName: String? = null
        public var slotToElicit: String? = null
        public var slots: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: IntentSummary) : this() {
            this.checkpointLabel = x.checkpointLabel
            this.confirmationStatus = x.confirmationStatus
            this.dialogActionType = x.dialogActionType
            this.fulfillmentState = x.fulfillmentState
            this.intentName = x.intentName
            this.slotToElicit = x.slotToElicit
            this.slots = x.slots
        }

        /**
         * build does not call correctErrors, so IntentSummary { intentName = "x" } with no type
         * set throws IllegalArgumentException.
         */
        @PublishedApi
        internal fun build(): IntentSummary = IntentSummary(this)

        /**
         * Has effect only if called before build; it touches dialogActionType alone, keeps a type
         * that is already set, and leaves every other field as it is.
         */
        internal fun correctErrors(): Builder {
            if (dialogActionType == null) dialogActionType = DialogActionType.SdkUnknown("no value provided")
            return this
        }
    }
}
