/*
 * Maps a response card's content-type string to its single known case or to SdkUnknown carrying
 * the raw text; fromValue does the lookup and values lists the known case only.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

/**
 * The one known case is named after its wire value, the generic response card's media type.
 */
sealed class ContentType {
    abstract val value: kotlin.String

    object ApplicationVndAmazonawsCardGeneric : ContentType() {
        override val value: kotlin.String = "application/vnd.amazonaws.card.generic"

        /**
         * toString gives the case name, while value gives the wire string.
         */
        override fun toString(): kotlin.String = "ApplicationVndAmazonawsCardGeneric"
    }

    data class SdkUnknown(override val value: kotlin.String): ContentType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: kotlin.String): ContentType = when (value) {
            "application/vnd.amazonaws.card.generic" -> ApplicationVndAmazonawsCardGeneric
            else -> SdkUnknown(value)
        }

        fun values(): List<ContentType> = values

        private val values: List<ContentType> by lazy {
            listOf(
                ApplicationVndAmazonawsCardGeneric,
            )
        }
    }
}
