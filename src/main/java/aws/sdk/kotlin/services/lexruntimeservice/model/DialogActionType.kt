/*
 * Maps dialog action names to singleton objects and back. fromValue turns an exact, case-sensitive
 * string into its known object, and turns any other string, including an empty one, into an
 * SdkUnknown that keeps the raw text. For each known object, value and toString give the same
 * name, so fromValue(x.value) returns x.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

sealed class DialogActionType {
    abstract val value: kotlin.String

    object Close : DialogActionType() {
        override val value: kotlin.String = "Close"

        override fun toString(): kotlin.String = "Close"
    }

    object ConfirmIntent : DialogActionType() {
        override val value: kotlin.String = "ConfirmIntent"

        override fun toString(): kotlin.String = "ConfirmIntent"
    }

    object Delegate : DialogActionType() {
        override val value: kotlin.String = "Delegate"

        override fun toString(): kotlin.String = "Delegate"
    }

    object ElicitIntent : DialogActionType() {
        override val value: kotlin.String = "ElicitIntent"

        override fun toString(): kotlin.String = "ElicitIntent"
    }

    object ElicitSlot : DialogActionType() {
        override val value: kotlin.String = "ElicitSlot"

        override fun toString(): kotlin.String = "ElicitSlot"
    }

    /**
     * Because it is a data class, two SdkUnknown instances with the same text are equal. toString
     * wraps the text, so SdkUnknown("Foo") prints as SdkUnknown(Foo).
     */
    data class SdkUnknown(override val value: kotlin.String): DialogActionType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: kotlin.String): DialogActionType = when (value) {
            "Close" -> Close
            "ConfirmIntent" -> ConfirmIntent
            "Delegate" -> Delegate
            "ElicitIntent" -> ElicitIntent
            "ElicitSlot" -> ElicitSlot
            else -> SdkUnknown(value)
        }

        /**
         * Returns only the five known objects, never an SdkUnknown. The list is built once, on the
         * first call.
         */
        fun values(): List<DialogActionType> = values

        private val values: List<DialogActionType> by lazy {
            listOf(
                Close,
                ConfirmIntent,
                Delegate,
                ElicitIntent,
                ElicitSlot,
            )
        }
    }
}
