/*
 * Adapts Retrofit's callback to two outcomes. Subclasses implement onSuccess and onError, while
 * the final onFailure and onResponse turn transport failures and non-success HTTP codes into an
 * Error from InfoCode or ErrorConverter before calling onError.
 */
package com.smart.system.commonlib.network;

import android.support.annotation.NonNull;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.ErrorConverter;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.util.LogUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ReqResult<T> implements Callback<T> {


    public abstract void onSuccess(T result);

    public abstract void onError(Error error);

    @Override
    public final void onFailure(@NonNull Call<T> call, Throwable t) {
        LogUtils.d("ReqResult", "onFailure", t);
        // A null throwable keeps the generic HTTP error. A timeout is checked first so it gets its
        // own code instead of going through the converter.
        Error error = InfoCode.httpError;
        if (t instanceof SocketTimeoutException) {
            error = InfoCode.httpTimeout;
        } else if (t != null) {
            error = ErrorConverter.fromThrowable(t);
        }
        onError(error);
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, Response<T> resp) {
        if (resp.isSuccessful()) {
            onSuccess(resp.body());
        } else {
            Error error = ErrorConverter.fromResponse(resp.code());
            onError(error);
        }
    }
}
