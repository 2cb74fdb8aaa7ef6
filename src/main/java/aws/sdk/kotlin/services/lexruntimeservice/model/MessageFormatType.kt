package aws.sdk.kotlin.services.lexruntimeservice.model

/**
 * Represents the message format type used in a response sent by Amazon Lex.
 */
public sealed class MessageFormatType {
    public object PlainText : MessageFormatType() {
        override val value: String = "PlainText"
        override fun toString(): String = "PlainText"
    }
    
    public object Ssml : MessageFormatType() {
        /**
         * The wire value is "SSML" while toString gives "Ssml". Parse and serialize through value,
         * not toString.
         */
        override val value: String = "SSML"
        override fun toString(): String = "Ssml"
    }
    
    public object Composite : MessageFormatType() {
        override val value: String = "Composite"
        override fun toString(): String = "Composite"
    }
    
    public object CustomPayload : MessageFormatType() {
        override val value: String = "CustomPayload"
        override fun toString(): String = "CustomPayload"
    }
    
    /**
     * The [MessageFormatType] was received but is not currently supported by this SDK.
     * @param value the raw value returned by the service
     */
    public data class SdkUnknown(public override val value: String) : MessageFormatType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public abstract val value: String

    public companion object {
        /**
         * This is an exact, case-sensitive match. Any other string, including "ssml" or empty,
         * becomes SdkUnknown holding it, so value round-trips.
         */
        public fun fromValue(value: String): MessageFormatType = when (value) {
            "PlainText" -> PlainText
            "SSML" -> Ssml
            "Composite" -> Composite
            "CustomPayload" -> CustomPayload
            else -> SdkUnknown(value)
        }
        public fun values(): List<MessageFormatType> = values

        /**
         * Lists only the known formats, never SdkUnknown. The list is built on first call.
         */
        private val values: List<MessageFormatType> by lazy { listOf(Composite, CustomPayload, PlainText, Ssml) }
    }
}
