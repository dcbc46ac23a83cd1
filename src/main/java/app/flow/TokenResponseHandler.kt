/*
 * An error response goes to onError. Otherwise the JSON body is cached under the access token and
 * then passed to onSuccess.
 */
package app.flow

import app.tasks.ApiCallback
import app.tasks.ApiResponse
import org.json.JSONObject

class TokenResponseHandler(
    private val callback: TokenCallback,
    private val accessToken: String,
) : ApiCallback<ApiResponse> {
    override fun onResponse(response: ApiResponse) {
        // A response with neither an error nor JSON throws IllegalStateException.
        response.error?.also { callback.onError(it.exception) }
            ?: checkNotNull(response.jsonObject).also { element: JSONObject ->
                TokenCache.cache[accessToken] = element
                callback.onSuccess(element)
            }
    }
}
