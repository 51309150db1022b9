// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.exception;

/** The error a stand-in call reports to its listener: a Bmob error code and its message. */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
