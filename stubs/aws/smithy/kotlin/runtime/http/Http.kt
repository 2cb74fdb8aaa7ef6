// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.content.ByteStream
import java.util.TreeMap

enum class HttpMethod { GET, POST }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Header names compare without regard to case; a name may hold several values, and get gives the
 * first.
 */
class Headers(vararg pairs: Pair<String, String>) {
    private val values = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    init {
        pairs.forEach { (name, value) -> append(name, value) }
    }

    operator fun get(name: String): String? = values[name]?.first()

    fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }

    fun setMissing(name: String, value: String) {
        if (name !in values) append(name, value)
    }

    override fun toString(): String = values.toString()
}

sealed class HttpBody {
    object Empty : HttpBody()

    class Bytes(val bytes: ByteArray) : HttpBody()

    companion object {
        fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

suspend fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes

fun HttpBody.toByteStream(): ByteStream? = (this as? HttpBody.Bytes)?.let { ByteStream(it.bytes) }

data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

/**
 * One exchange with the service, as the caller hands it in once the response has come back.
 */
data class HttpCall(val response: HttpResponse)
