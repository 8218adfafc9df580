/*
 * Request exception whose message is built by i_2.a from the text Response code: and the status
 * code; it also keeps the response headers.
 */
package ads.internal;

import java.util.Map;

public final class ResponseException extends RequestException {
    public final Map headers;

    public ResponseException(int statusCode, Map headers, RequestInfo requestInfo) {
        super(androidx.activity.i_2.a("Response code: ", statusCode), requestInfo);
        this.headers = headers;
    }
}
