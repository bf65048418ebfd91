package errors3;

import app.network5.HttpErrorMapper;

import com.zalririx.common.domain.model.NetworkErrorType;
import com.zalririx.common.domain.model.NetworkException;

import retrofit2.HttpException;

import di.x_2;
import di.y_2;

public abstract class NetworkErrorMapper {

    /**
     * Public entry point that only delegates to wrapError.
     */
    public static final Object mapError(Throwable throwable, HttpErrorMapper httpErrorMapper) {
        return wrapError(throwable, httpErrorMapper);
    }

    // HTTP errors become a NetworkException of the mapped type; any other error is only logged
    private static final Object wrapError(Throwable throwable, HttpErrorMapper httpErrorMapper) {
        if (throwable instanceof HttpException) {
            NetworkErrorType type = httpErrorMapper.map((HttpException) throwable);
            Zk.a_2.a.q("Network error: " + type);
            // Only the mapped type is carried into the new exception; the original HTTP exception
            // is not kept.
            throwable = new NetworkException(type);
        } else {
            Zk.a_2.a.s(throwable, "An error occurred.");
        }
        // The error, replaced for HTTP failures, is returned wrapped as a failed result.
        return x_2.b(y_2.a(throwable));
    }
}
