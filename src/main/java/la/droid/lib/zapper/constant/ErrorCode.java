/*
 * Gives names to two HTTP status codes, 404 and 503; getCode returns the stored number, and there
 * is no reverse lookup.
 */
package la.droid.lib.zapper.constant;

/**
 * HTTP error code enumerator.
 */
public enum ErrorCode {

    HTTP_NOT_FOUND(404),
    HTTP_SERVICE_UNAVAILABLE(503);
    int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
