// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.serde

/**
 * Reads one document as a stream of values: a nested document is read from the same deserializer.
 */
interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor)

    fun endStruct()

    /** The index of the next field's descriptor, one that no field holds for an unknown name, null at the object's end. */
    fun findNextFieldIndex(): Int?

    fun skipValue()

    fun beginList()

    fun hasNextElement(): Boolean

    /** False where the next value is null. */
    fun nextHasValue(): Boolean

    fun beginMap()

    fun hasNextEntry(): Boolean

    fun key(): String

    fun deserializeString(): String

    fun deserializeInt(): Int

    fun deserializeDouble(): Double
}

inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.() -> T): T {
    beginStruct(descriptor)
    return block().also { endStruct() }
}

inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T): T {
    beginList()
    return block()
}

inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T): T {
    beginMap()
    return block()
}
