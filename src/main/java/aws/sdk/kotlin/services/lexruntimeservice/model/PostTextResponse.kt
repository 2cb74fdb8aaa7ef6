package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Each property reads the builder once, at construction. Later changes to that builder do not
 * reach this instance, but lists and maps are the same objects the builder held. Every property
 * may be null, and nothing checks that any field is present.
 */
public class PostTextResponse private constructor(builder: Builder) {
    /**
     * The list of contexts active for the request. A context can be activated when a previous intent is fulfilled, or by
     * including the context in the request,
     *
     * If you don't specify a list of contexts, Amazon Lex will use the current list of contexts for the session. If you
     * specify an empty list, all contexts for the session are cleared.
     */
    public val activeContexts: List<ActiveContext>? = builder.activeContexts

    /**
     * Alternative intents that may be applicable to the user's intent.
     */
    public val alternativeIntents: List<PredictedIntent>? = builder.alternativeIntents

    /**
     * The version of the bot that responded to the conversation. You can use this information to help determine if
     * one version of a bot is performing better than another version.
     */
    public val botVersion: String? = builder.botVersion

    /**
     * Identifies the current state of the user interaction. Amazon Lex returns one of the following values as
     * [dialogState]. The client can optionally use this information to customize the user interface.
     * * [ElicitIntent] - Amazon Lex wants to elicit the user's intent.
     * * [ConfirmIntent] - Amazon Lex is expecting a *yes* or *no* response to confirm the
     * intent.
     * * [ElicitSlot] - Amazon Lex is expecting the value of a slot for the current
     * intent.
     * * [Fulfilled] - Conveys that the Lambda function has successfully fulfilled the
     * intent.
     * * [ReadyForFulfillment] - Conveys that the client has to fulfill the request.
     * * [Failed] - Conveys that the conversation with the user failed.
     */
    public val dialogState: DialogState? = builder.dialogState

    /**
     * The current user intent that Amazon Lex is aware of.
     *
     */
    public val intentName: String? = builder.intentName

    /**
     * The message to convey to the user. A message can come from the bot's configuration or from a Lambda function.
     */
    public val message: String? = builder.message

    /**
     * The format of the response message. One of the following values:
     * * [PlainText] - The message contains plain UTF-8 text.
     * * [CustomPayload] - The message is a custom format for a specific platform.
     * * [SSML] - The message contains text formatted for voice output.
     * * [Composite] - The message contains an escaped JSON object containing one or more messages from the groups that messages were assigned to when the intent was created.
     */
    public val messageFormat: MessageFormatType? = builder.messageFormat

    /**
     * The confidence score that Amazon Lex has in the returned intent.
     */
    public val nluIntentConfidence: IntentConfidence? = builder.nluIntentConfidence

    /**
     * Represents the options that the user has to respond to the current prompt. Response Card can come from the bot
     * configuration (in the Amazon Lex console, choose the settings button next to a slot) or from a code hook (Lambda function).
     */
    public val responseCard: ResponseCard? = builder.responseCard

    public val sentimentResponse: SentimentResponse? = builder.sentimentResponse

    /**
     * A map of key-value pairs representing the session-specific context information.
     * It contains application information passed between Amazon Lex and a client application.
     */
    public val sessionAttributes: Map<String, String>? = builder.sessionAttributes

    /**
     * The unique identifier for the session.
     */
    public val sessionId: String? = builder.sessionId

    /**
     * If the [dialogState] value is [ElicitSlot], returns the name of the slot for which Amazon Lex is eliciting
     * a value.
     */
    public val slotToElicit: String? = builder.slotToElicit

    /**
     * The intent slots that Amazon Lex detected from the user input in the conversation.
     */
    public val slots: Map<String, String>? = builder.slots

    /**
     * Four fields print as a fixed redaction marker instead of their value: activeContexts,
     * message, sessionAttributes and slots. Every other field prints in full, so a new field that
     * can carry user text or session data needs the same marker.
     */
    override fun toString(): String = buildString {
        append("PostTextResponse(")
        append("activeContexts=*** Sensitive Data Redacted ***,")
        append("alternativeIntents=$alternativeIntents,")
        append("botVersion=$botVersion,")
        append("dialogState=$dialogState,")
        append("intentName=$intentName,")
        append("message=*** Sensitive Data Redacted ***,")
        append("messageFormat=$messageFormat,")
        append("nluIntentConfidence=$nluIntentConfidence,")
        append("responseCard=$responseCard,")
        append("sentimentResponse=$sentimentResponse,")
        append("sessionAttributes=*** Sensitive Data Redacted ***,")
        append("sessionId=$sessionId,")
        append("slotToElicit=$slotToElicit,")
        append("slots=*** Sensitive Data Redacted ***")
        append(")")
    }

    /**
     * Folds every field in declaration order as result = 31 * result + h, with a null field
     * counting as 0. If only slots is set and hashes to 7, the result is 7. If only slotToElicit
     * is set and hashes to 7, it is 7 * 31 = 217. This must cover the same fields as equals, or
     * two equal responses could hash differently.
     */
    override fun hashCode(): Int {
        var result = activeContexts?.hashCode() ?: 0
        result = 31 * result + (alternativeIntents?.hashCode() ?: 0)
        result = 31 * result + (botVersion?.hashCode() ?: 0)
        result = 31 * result + (dialogState?.hashCode() ?: 0)
        result = 31 * result + (intentName?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageFormat?.hashCode() ?: 0)
        result = 31 * result + (nluIntentConfidence?.hashCode() ?: 0)
        result = 31 * result + (responseCard?.hashCode() ?: 0)
        result = 31 * result + (sentimentResponse?.hashCode() ?: 0)
        result = 31 * result + (sessionAttributes?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (slotToElicit?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares all fourteen properties. Lists are equal only with the same elements in the same
     * order. Maps are equal with the same entries in any order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass, so this rejects null as well as any object of
        // another class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as PostTextResponse

        if (activeContexts != other.activeContexts) return false
        if (alternativeIntents != other.alternativeIntents) return false
        if (botVersion != other.botVersion) return false
        if (dialogState != other.dialogState) return false
        if (intentName != other.intentName) return false
        if (message != other.message) return false
        if (messageFormat != other.messageFormat) return false
        if (nluIntentConfidence != other.nluIntentConfidence) return false
        if (responseCard != other.responseCard) return false
        if (sentimentResponse != other.sentimentResponse) return false
        if (sessionAttributes != other.sessionAttributes) return false
        if (sessionId != other.sessionId) return false
        if (slotToElicit != other.slotToElicit) return false
        if (slots != other.slots) return false

        return true
    }

    /**
     * Starts a builder from this instance's values, applies block, and builds a new object,
     * leaving this one unchanged. With the default empty block the result equals this instance and
     * shares its lists and maps.
     */
    inline fun copy(block: Builder.() -> Unit = {}): PostTextResponse = Builder(this).apply(block).build()
    companion object {
        // Allows the form PostTextResponse { ... }. Any property not set in the block stays null.
        inline operator fun invoke(block: Builder.() -> Unit): PostTextResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The list of contexts active for the request. A context can be activated when a previous intent is fulfilled, or by
         * including the context in the request,
         *
         * If you don't specify a list of contexts, Amazon Lex will use the current list of contexts for the session. If you
         * specify an empty list, all contexts for the session are cleared.
         */
        public var activeContexts: List<ActiveContext>? = null

        /**
         * Alternative intents that may be applicable to the user's intent.
         */
        public var alternativeIntents: List<PredictedIntent>? = null

        /**
         * The version of the bot that responded to the conversation. You can use this information to help determine if
         * one version of a bot is performing better than another version.
         */
        public var botVersion: String? = null

        /**
         * Identifies the current state of the user interaction. Amazon Lex returns one of the following values as
         * [dialogState]. The client can optionally use this information to customize the user interface.
         * * [ElicitIntent] - Amazon Lex wants to elicit the user's intent.
         * * [ConfirmIntent] - Amazon Lex is expecting a *yes* or *no* response to confirm the
         * intent.
         * * [ElicitSlot] - Amazon Lex is expecting the value of a slot for the current
         * intent.
         * * [Fulfilled] - Conveys that the Lambda function has successfully fulfilled the
         * intent.
         * * [ReadyForFulfillment] - Conveys that the client has to fulfill the request.
         * * [Failed] - Conveys that the conversation with the user failed.
         */
        public var dialogState: DialogState? = null

        /**
         * The current user intent that Amazon Lex is aware of.
         *
         */
        public var intentName: String? = null

        /**
         * The message to convey to the user. A message can come from the bot's configuration or from a Lambda function.
         */
        public var message: String? = null

        /**
         * The format of the response message. One of the following values:
         * * [PlainText] - The message contains plain UTF-8 text.
         * * [CustomPayload] - The message is a custom format for a specific platform.
         * * [SSML] - The message contains text formatted for voice output.
         * * [Composite] - The message contains an escaped JSON object containing one or more messages from the groups that messages were assigned to when the intent was created.
         */
        public var messageFormat: MessageFormatType? = null

        /**
         * The confidence score that Amazon Lex has in the returned intent.
         */
        public var nluIntentConfidence: IntentConfidence? = null

        /**
         * Represents the options that the user has to respond to the current prompt. Response Card can come from the bot
         * configuration (in the Amazon Lex console, choose the settings button next to a slot) or from a code hook (Lambda function).
         */
        public var responseCard: ResponseCard? = null
        public var sentimentResponse: SentimentResponse? = null

        /**
         * A map of key-value pairs representing the session-specific context information.
         * It contains application information passed between Amazon Lex and a client application.
         */
        public var sessionAttributes: Map<String, String>? = null

        /**
         * The unique identifier for the session.
         */
        public var sessionId: String? = null

        /**
         * If the [dialogState] value is [ElicitSlot], returns the name of the slot for which Amazon Lex is eliciting
         * a value.
         */
        public var slotToElicit: String? = null

        /**
         * The intent slots that Amazon Lex detected from the user input in the conversation.
         */
        public var slots: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        /**
         * Copies references field by field. The new builder shares this instance's lists and maps
         * instead of holding copies of them.
         */
        @PublishedApi
        internal constructor(x: PostTextResponse) : this() {
            this.activeContexts = x.activeContexts
            this.alternativeIntents = x.alternativeIntents
            this.botVersion = x.botVersion
            this.dialogState = x.dialogState
            this.intentName = x.intentName
            this.message = x.message
            this.messageFormat = x.messageFormat
            this.nluIntentConfidence = x.nluIntentConfidence
            this.responseCard = x.responseCard
            this.sentimentResponse = x.sentimentResponse
            this.sessionAttributes = x.sessionAttributes
            this.sessionId = x.sessionId
            this.slotToElicit = x.slotToElicit
            this.slots = x.slots
        }

        @PublishedApi
        internal fun build(): PostTextResponse = PostTextResponse(this)

        /**
         * The confidence score that Amazon Lex has in the returned intent.
         */
        public inline fun nluIntentConfidence(block: IntentConfidence.Builder.() -> Unit) {
            // Replaces any earlier value with a new object built only from block. Fields set on
            // the previous value are not carried over.
            nluIntentConfidence = IntentConfidence(block)
        }

        /**
         * Represents the options that the user has to respond to the current prompt. Response Card can come from the bot
         * configuration (in the Amazon Lex console, choose the settings button next to a slot) or from a code hook (Lambda function).
         */
        public inline fun responseCard(block: ResponseCard.Builder.() -> Unit) {
            // Replaces rather than merges any earlier response card.
            responseCard = ResponseCard(block)
        }

        public inline fun sentimentResponse(block: SentimentResponse.Builder.() -> Unit) {
            sentimentResponse = SentimentResponse(block)
        }

        /**
         * Returns the same builder with no field filled in or adjusted.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
