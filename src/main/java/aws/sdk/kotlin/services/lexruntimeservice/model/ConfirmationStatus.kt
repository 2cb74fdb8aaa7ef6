/*
 * Maps a wire string to one of three known confirmation states or to SdkUnknown, which keeps the
 * raw text, so value returns the original string in every case. fromValue does the lookup, and
 * values lists the known cases.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

sealed class ConfirmationStatus {
    abstract val value: kotlin.String

    object Confirmed : ConfirmationStatus() {
        override val value: kotlin.String = "Confirmed"

        override fun toString(): kotlin.String = "Confirmed"
    }

    object Denied : ConfirmationStatus() {
        override val value: kotlin.String = "Denied"

        override fun toString(): kotlin.String = "Denied"
    }

    object None : ConfirmationStatus() {
        override val value: kotlin.String = "None"

        override fun toString(): kotlin.String = "None"
    }

    data class SdkUnknown(override val value: kotlin.String): ConfirmationStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive: "confirmed" becomes SdkUnknown("confirmed").
         */
        fun fromValue(value: kotlin.String): ConfirmationStatus = when (value) {
            "Confirmed" -> Confirmed
            "Denied" -> Denied
            "None" -> None
            else -> SdkUnknown(value)
        }

        fun values(): List<ConfirmationStatus> = values

        /**
         * Built on first use; it holds only the three known objects and never an SdkUnknown.
         */
        private val values: List<ConfirmationStatus> by lazy {
            listOf(
                Confirmed,
                Denied,
                None,
            )
        }
    }
}
