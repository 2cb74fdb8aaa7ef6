/*
 * Holds the next dialog step as an immutable value: an action type, intent name, slots, the slot
 * to elicit, a message with its format and a fulfillment state, each optional. Values are made
 * through the nested Builder by the companion invoke block or by copy, and build passes the
 * builder to the private constructor. Nothing checks that the fields fit together, so any mix is
 * accepted. Equality and hashing use all seven fields, while toString hides message and slots.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DialogAction private constructor(builder: Builder) {
    public val fulfillmentState: FulfillmentState? = builder.fulfillmentState

    public val intentName: String? = builder.intentName

    public val message: String? = builder.message

    public val messageFormat: MessageFormatType? = builder.messageFormat

    public val slotToElicit: String? = builder.slotToElicit

    public val slots: Map<String, String>? = builder.slots

    public val type: DialogActionType? = builder.type

    override fun toString(): String = buildString {
        append("DialogAction(")
        append("fulfillmentState=$fulfillmentState,")
        append("intentName=$intentName,")
        // message and slots are replaced by a fixed marker, even when null, so their text never
        // reaches logs through toString; equals and hashCode still use the real values.
        append("message=*** Sensitive Data Redacted ***,")
        append("messageFormat=$messageFormat,")
        append("slotToElicit=$slotToElicit,")
        append("slots=*** Sensitive Data Redacted ***,")
        append("type=$type")
        append(")")
    }

    override fun hashCode(): Int {
        var result = fulfillmentState?.hashCode() ?: 0
        result = 31 * result + (intentName?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageFormat?.hashCode() ?: 0)
        result = 31 * result + (slotToElicit?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        // Fields fold in declaration order with 31 as multiplier and 0 for null; reordering these
        // lines changes the hash values, but equal objects still hash equally.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DialogAction

        if (fulfillmentState != other.fulfillmentState) return false
        if (intentName != other.intentName) return false
        if (message != other.message) return false
        if (messageFormat != other.messageFormat) return false
        if (slotToElicit != other.slotToElicit) return false
        if (slots != other.slots) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The Builder copies references, so slots is the same map instance in the original and the
     * copy.
     */
    inline fun copy(block: Builder.() -> Unit = {}): DialogAction = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): DialogAction = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fulfillmentState: FulfillmentState? = null
        public var intentName: String? = null
        public var message: String? = null
        public var messageFormat: MessageFormatType? = null
        public var slotToElicit: String? = null
        public var slots: Map<String, String>? = null
        /**
         * Every field starts null, so a builder given no block builds a DialogAction with all
         * fields null.
         */
        public var type: DialogActionType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DialogAction) : this() {
            this.fulfillmentState = x.fulfillmentState
            this.intentName = x.intentName
            this.message = x.message
            this.messageFormat = x.messageFormat
            this.slotToElicit = x.slotToElicit
            this.slots = x.slots
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): DialogAction = DialogAction(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
