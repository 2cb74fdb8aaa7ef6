/*
 * Converts dialog state names into six singleton objects and back, using the same fallback. An
 * unmatched string, such as "fulfilled" in lower case, becomes SdkUnknown("fulfilled") rather than
 * causing an error. Each object's value is the string that fromValue matches, so a round trip
 * through value gives back the same object.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

sealed class DialogState {
    abstract val value: kotlin.String

    object ConfirmIntent : DialogState() {
        override val value: kotlin.String = "ConfirmIntent"

        override fun toString(): kotlin.String = "ConfirmIntent"
    }

    object ElicitIntent : DialogState() {
        override val value: kotlin.String = "ElicitIntent"

        override fun toString(): kotlin.String = "ElicitIntent"
    }

    object ElicitSlot : DialogState() {
        override val value: kotlin.String = "ElicitSlot"

        override fun toString(): kotlin.String = "ElicitSlot"
    }

    object Failed : DialogState() {
        override val value: kotlin.String = "Failed"

        override fun toString(): kotlin.String = "Failed"
    }

    object Fulfilled : DialogState() {
        override val value: kotlin.String = "Fulfilled"

        override fun toString(): kotlin.String = "Fulfilled"
    }

    object ReadyForFulfillment : DialogState() {
        override val value: kotlin.String = "ReadyForFulfillment"

        override fun toString(): kotlin.String = "ReadyForFulfillment"
    }

    /**
     * Keeps the unmatched text so that value can write it back unchanged. Equality compares that
     * text.
     */
    data class SdkUnknown(override val value: kotlin.String): DialogState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Matching is exact, and the else branch catches every string outside the six names, so
         * this never throws.
         */
        fun fromValue(value: kotlin.String): DialogState = when (value) {
            "ConfirmIntent" -> ConfirmIntent
            "ElicitIntent" -> ElicitIntent
            "ElicitSlot" -> ElicitSlot
            "Failed" -> Failed
            "Fulfilled" -> Fulfilled
            "ReadyForFulfillment" -> ReadyForFulfillment
            else -> SdkUnknown(value)
        }

        fun values(): List<DialogState> = values

        /**
         * The lazy delegate waits to build the list until values() first runs. The list holds the
         * six known states in declaration order and no SdkUnknown.
         */
        private val values: List<DialogState> by lazy {
            listOf(
                ConfirmIntent,
                ElicitIntent,
                ElicitSlot,
                Failed,
                Fulfilled,
                ReadyForFulfillment,
            )
        }
    }
}
