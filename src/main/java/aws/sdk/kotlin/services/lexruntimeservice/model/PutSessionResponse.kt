/*
 * Holds the twelve values returned by a session-setting call, read once from a Builder into
 * read-only nullable properties. The companion invoke builds from a fresh Builder and copy from
 * one seeded with every current value. Both finish in build, which calls the private constructor.
 * Most values are plain strings; the response body is kept as a ByteStream, and dialogState and
 * messageFormat are model types. toString replaces five values with a redaction marker, and equals
 * and hashCode walk all twelve properties in declaration order.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

/**
 * activeContexts, sessionAttributes and slots hold the text decoded from their base64 headers,
 * unparsed. audioStream is the response body, unread.
 */
public class PutSessionResponse private constructor(builder: Builder) {
    public val activeContexts: String? = builder.activeContexts

    /**
     * Stored as given; nothing in this class reads from the stream.
     */
    public val audioStream: ByteStream? = builder.audioStream

    public val contentType: String? = builder.contentType

    public val dialogState: DialogState? = builder.dialogState

    public val encodedMessage: String? = builder.encodedMessage

    public val intentName: String? = builder.intentName

    public val message: String? = builder.message

    public val messageFormat: MessageFormatType? = builder.messageFormat

    public val sessionAttributes: String? = builder.sessionAttributes

    public val sessionId: String? = builder.sessionId

    public val slotToElicit: String? = builder.slotToElicit

    public val slots: String? = builder.slots

    override fun toString(): String = buildString {
        append("PutSessionResponse(")
        // activeContexts, encodedMessage, message, sessionAttributes and slots print only a
        // redaction marker, so their text stays out of the string; the other seven appear with
        // their values.
        append("activeContexts=*** Sensitive Data Redacted ***,")
        append("audioStream=$audioStream,")
        append("contentType=$contentType,")
        append("dialogState=$dialogState,")
        append("encodedMessage=*** Sensitive Data Redacted ***,")
        append("intentName=$intentName,")
        append("message=*** Sensitive Data Redacted ***,")
        append("messageFormat=$messageFormat,")
        append("sessionAttributes=*** Sensitive Data Redacted ***,")
        append("sessionId=$sessionId,")
        append("slotToElicit=$slotToElicit,")
        append("slots=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        // Starts from the first property's hash, then for each later one multiplies by 31 and adds
        // its hash, or 0 for null. For example, activeContexts with hash 5 and everything else
        // null gives 5 * 31^11, wrapping on Int overflow.
        var result = activeContexts?.hashCode() ?: 0
        result = 31 * result + (audioStream?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (dialogState?.hashCode() ?: 0)
        result = 31 * result + (encodedMessage?.hashCode() ?: 0)
        result = 31 * result + (intentName?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (messageFormat?.hashCode() ?: 0)
        result = 31 * result + (sessionAttributes?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (slotToElicit?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other or one of a different runtime class fails here, before the cast below.
        if (javaClass != other?.javaClass) return false

        other as PutSessionResponse

        if (activeContexts != other.activeContexts) return false
        if (audioStream != other.audioStream) return false
        if (contentType != other.contentType) return false
        if (dialogState != other.dialogState) return false
        if (encodedMessage != other.encodedMessage) return false
        if (intentName != other.intentName) return false
        if (message != other.message) return false
        if (messageFormat != other.messageFormat) return false
        if (sessionAttributes != other.sessionAttributes) return false
        if (sessionId != other.sessionId) return false
        if (slotToElicit != other.slotToElicit) return false
        if (slots != other.slots) return false

        return true
    }

    /**
     * copy seeds a Builder with all twelve current values, so a block needs to set only what
     * changes.
     */
    inline fun copy(block: Builder.() -> Unit = {}): PutSessionResponse = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): PutSessionResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var activeContexts: String? = null
        public var audioStream: ByteStream? = null
        public var contentType: String? = null
        public var dialogState: DialogState? = null
        public var encodedMessage: String? = null
        public var intentName: String? = null
        public var message: String? = null
        public var messageFormat: MessageFormatType? = null
        public var sessionAttributes: String? = null
        public var sessionId: String? = null
        public var slotToElicit: String? = null
        public var slots: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutSessionResponse) : this() {
            this.activeContexts = x.activeContexts
            // The stream reference is carried over, so a copy and its source share one body
            // stream.
            this.audioStream = x.audioStream
            this.contentType = x.contentType
            this.dialogState = x.dialogState
            this.encodedMessage = x.encodedMessage
            this.intentName = x.intentName
            this.message = x.message
            this.messageFormat = x.messageFormat
            this.sessionAttributes = x.sessionAttributes
            this.sessionId = x.sessionId
            this.slotToElicit = x.slotToElicit
            this.slots = x.slots
        }

        @PublishedApi
        internal fun build(): PutSessionResponse = PutSessionResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
