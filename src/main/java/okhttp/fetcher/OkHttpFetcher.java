package okhttp.fetcher;

import android.util.Log;

import androidx.annotation.NonNull;

import util.InputStreamWrapper;
import util.Preconditions;

import com.bumptech.glide.Priority;

import load.DataSource;
import load.HttpException;

import data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import model.RequestModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide data fetcher that requests the model's URL with its headers over OkHttp and hands the
 * response body stream to the callback.
 */
public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final RequestModel requestModel;

    private ResponseBody responseBody;
    private InputStreamWrapper inputStream;
    /**
     * volatile because cancel may run on a different thread than loadData. cancel reads it once
     * into a local so the null check and the call use the same value.
     */
    private volatile Call call;
    private DataCallback<? super InputStream> callback;

    public OkHttpFetcher(Call.Factory callFactory, RequestModel requestModel) {
        this.callFactory = callFactory;
        this.requestModel = requestModel;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.f(requestModel.toUrlString());

        Map<String, String> headers = requestModel.getHeaders();
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.b();
        // The callback is stored before enqueue because the response may be delivered on another
        // thread.
        this.callback = callback;

        // callFactory must be an OkHttpClient, or this cast throws ClassCastException.
        call = ((OkHttpClient) this.callFactory).newCall(request);

        call.enqueue(this);
    }

    @Override
    public void cleanup() {
        // An IOException from closing the stream is ignored so the body below is still closed.
        // Each resource is closed only if it was set.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // Ignored.
        }

        if (responseBody != null) {
            responseBody.close();
        }

        callback = null;
    }

    public void handleFailure(@NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);

        callback.onLoadFailed(e);
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    public void onResponse(@NonNull Response response) {
        // The body is kept for failed responses too, so cleanup closes it.
        responseBody = response.a();
        if (response.m()) {
            // A successful response must carry a body, and the check enforces this before the
            // length is read.
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            inputStream = InputStreamWrapper.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(inputStream);
        } else {
            // Non-success responses are reported as an HttpException built from the response's n()
            // value.
            callback.onLoadFailed(new HttpException(response.n(), 0));
        }
    }
}
