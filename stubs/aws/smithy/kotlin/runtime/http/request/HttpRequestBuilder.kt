// Stand-in for the client runtime this library is built on: only what the project's files call.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: Headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.block()
}

class UrlBuilder {
    val path: PathBuilder = PathBuilder()
}

class PathBuilder {
    /** Segments already percent-encoded, joined by '/' as they stand. */
    val segments: MutableList<String> = mutableListOf()

    fun encodedSegments(block: MutableList<String>.() -> Unit) {
        segments.block()
    }

    val encoded: String get() = segments.joinToString("/", prefix = "/")
}
