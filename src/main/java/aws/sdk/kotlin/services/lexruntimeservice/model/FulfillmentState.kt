/*
 * Holds the three fulfillment outcomes as singleton objects. fromValue maps their exact names to
 * those objects and wraps any other string in SdkUnknown. The names Failed, Fulfilled and
 * ReadyForFulfillment also appear in DialogState, but they are separate types, so a
 * FulfillmentState object is never equal to a DialogState object.
 */
package aws.sdk.kotlin.services.lexruntimeservice.model

sealed class FulfillmentState {
    abstract val value: kotlin.String

    object Failed : FulfillmentState() {
        override val value: kotlin.String = "Failed"

        override fun toString(): kotlin.String = "Failed"
    }

    object Fulfilled : FulfillmentState() {
        override val value: kotlin.String = "Fulfilled"

        override fun toString(): kotlin.String = "Fulfilled"
    }

    object ReadyForFulfillment : FulfillmentState() {
        override val value: kotlin.String = "ReadyForFulfillment"

        override fun toString(): kotlin.String = "ReadyForFulfillment"
    }

    data class SdkUnknown(override val value: kotlin.String): FulfillmentState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    companion object {
        fun fromValue(value: kotlin.String): FulfillmentState = when (value) {
            "Failed" -> Failed
            "Fulfilled" -> Fulfilled
            "ReadyForFulfillment" -> ReadyForFulfillment
            else -> SdkUnknown(value)
        }

        fun values(): List<FulfillmentState> = values

        /**
         * Built on the first use of values() and reused after that. It contains only the three
         * known outcomes.
         */
        private val values: List<FulfillmentState> by lazy {
            listOf(
                Failed,
                Fulfilled,
                ReadyForFulfillment,
            )
        }
    }
}
