/*
 * Wraps a finished Retrofit response. The constructor reads the success flag once and fills only
 * one side: the body on success, or the parsed error otherwise. Callers check isSuccessful first
 * and then call the matching getter, because the getter for the unfilled side throws
 * NullPointerException.
 */
package com.zalririx.sdk.internal.adapters.https.model;

import com.zalririx.sdk.core.json.GsonProvider;
import com.zalririx.sdk.api.services.http.ErrorResponse;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The class is holding either successful synchronous parsed response either error response.
 * We keep error as ErrorResponse even if it's a parsing error
 */
public class HttpSynchronousResponse<T> { // T should not be null

    private ErrorResponse errorResponse;
    private T successResponse;

    private final boolean isSuccessful;


    public HttpSynchronousResponse(Response<T> response) {
        isSuccessful = response.isSuccessful();
        if (isSuccessful) {
            setSuccessResponse(response.body());
        } else {
            parseErrorResponse(response.errorBody());
        }
    }

    /**
     * Shared by both getters; a null field means that side was never filled, which includes a
     * successful response whose body was null.
     */
    private void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Response should not be null");
        }
    }

    /**
     * Reads the whole error body as a string and maps it with the shared Gson onto
     * ErrorResponseImpl. Any exception here, including a read failure or a null body, is kept as
     * an ErrorResponseImpl built from that exception instead of being thrown.
     */
    private void parseErrorResponse(ResponseBody responseBody) {
        Gson gson = GsonProvider.getGson();
        try {
            String errorResponseJson = responseBody.string();
            errorResponse = gson.fromJson(errorResponseJson, ErrorResponseImpl.class);
        } catch (Exception ex) {
            errorResponse = new ErrorResponseImpl(ex);
        }
    }

    private void setSuccessResponse(T successResponse) {
        this.successResponse = successResponse;
    }

    public ErrorResponse getErrorResponse() {
        checkNotNull(errorResponse);
        return errorResponse;
    }

    public T getSuccessResponse() {
        checkNotNull(successResponse);
        return successResponse;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
