/*
 * IPC request that needs no acknowledgement and completes with the data bundle from the response.
 */
package messenger;

import android.os.Bundle;

final class DataRequest extends IpcRequest {

    DataRequest(int what, int messengerIpcClientId, Bundle data) {
        super(what, messengerIpcClientId, data);
    }

    @Override
    boolean isAckRequired() {
        return false;
    }

    @Override
    void handleResponse(Bundle responseData) {
        // A missing data bundle completes with Bundle.EMPTY instead of null.
        Bundle data = responseData.getBundle("data");
        setResult(data == null ? Bundle.EMPTY : data);
    }
}
