// Stand-in for RxHttp 3.x (com.github.liujingxing.rxhttp, served only by jitpack) and for the classes
// its annotation processor generated for this app: the members the app calls. Requests really go
// out through OkHttp; answers are parsed by the app's parsers.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

/** The server answered with an HTTP status outside 200..299. */
public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String result;

    public HttpStatusCodeException(Response response, String result) {
        // The message is the status code and its text; RxHttp's own HttpStatusCodeException makes
        // getLocalizedMessage give the status code alone, which this one leaves to IOException, so
        // it gives this whole message.
        super(response.code() + " " + response.message());
        this.statusCode = response.code();
        this.result = result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }
}
