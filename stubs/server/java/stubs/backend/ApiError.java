// Part of the stand-in backend: an answer with an rc other than "C01".
package stubs.backend;

public class ApiError extends RuntimeException {
    final String rc;

    public ApiError(String rc, String rm) {
        super(rm);
        this.rc = rc;
    }
}
