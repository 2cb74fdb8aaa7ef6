// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.text.encoding

import java.util.Base64

fun String.decodeBase64(): String = Base64.getDecoder().decode(this).decodeToString()

/**
 * RFC 3986 percent-encoding: the characters in kept stay, every other byte of the UTF-8 form
 * becomes %XX.
 */
class PercentEncoding private constructor(private val kept: String) {
    fun encode(value: String): String = buildString {
        for (byte in value.encodeToByteArray()) {
            val char = (byte.toInt() and 0xff).toChar()
            if (char in kept) append(char) else append("%%%02X".format(byte.toInt() and 0xff))
        }
    }

    companion object {
        private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        private const val SEGMENT = UNRESERVED + "!$&'()*+,;=:@"

        val Path = PercentEncoding(SEGMENT + "/")
        val SmithyLabel = PercentEncoding(SEGMENT)
    }
}
