// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * Reads the payload as one JSON stream, looking one token ahead; the objects being read stack up,
 * so each field name is looked up in the descriptor of the object that holds it. An empty payload
 * reads as an empty object.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = JsonFactory().createParser(if (payload.isEmpty()) "{}".encodeToByteArray() else payload)
    private var peeked: JsonToken? = null
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun <T> parsing(block: () -> T): T = try {
        block()
    } catch (ex: IOException) {
        throw DeserializationException(ex.message, ex)
    }

    private fun peek(): JsonToken? = peeked ?: parsing { parser.nextToken() }.also { peeked = it }

    private fun next(): JsonToken? = peek().also { peeked = null }

    private fun expect(vararg tokens: JsonToken) {
        val token = next()
        if (token !in tokens) throw DeserializationException("Expected ${tokens.joinToString(" or ")}, found $token")
    }

    override fun beginStruct(descriptor: SdkObjectDescriptor) {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
    }

    override fun endStruct() {
        structs.removeLast()
    }

    /** A member whose value is null counts as absent: its name and the null are passed over. */
    override fun findNextFieldIndex(): Int? {
        while (hasNextEntry()) {
            val name = key()
            if (consumeIf(JsonToken.VALUE_NULL)) continue
            val fields = structs.last().fields
            return fields.find { it.serialName.name == name }?.index ?: fields.size
        }
        return null
    }

    override fun skipValue() {
        next()
        parsing { parser.skipChildren() }
    }

    override fun beginList() = expect(JsonToken.START_ARRAY)

    private fun consumeIf(token: JsonToken): Boolean = (peek() == token).also { if (it) next() }

    override fun hasNextElement(): Boolean = !consumeIf(JsonToken.END_ARRAY)

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun beginMap() = expect(JsonToken.START_OBJECT)

    override fun hasNextEntry(): Boolean = !consumeIf(JsonToken.END_OBJECT)

    override fun key(): String {
        expect(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parsing { parser.text }
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return parsing { parser.intValue }
    }

    override fun deserializeDouble(): Double {
        expect(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
        return parsing { parser.doubleValue }
    }
}
