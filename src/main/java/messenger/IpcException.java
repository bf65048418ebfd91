package messenger;

/** Exception specific to problems with sending or handling IPC messages. */
public final class IpcException extends Exception {

    /**
     * Package-private, so only code in this package creates it.
     */
    IpcException(int errorCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

}
