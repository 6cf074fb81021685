/*
 * Glide data fetcher that loads a GlideUrl through an OkHttp call and hands Glide the response
 * body as an InputStream. loadData builds the call and enqueues it with this object as its
 * callback. OkHttp then calls onResponse or onFailure, and each reports to the stored Glide
 * callback. cancel() stops the call, and cleanup() closes the stream and body and drops the
 * callback.
 */
package okhttp.fetcher;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl requestModel;

    private ResponseBody responseBody;
    private InputStream inputStream;
    /**
     * Volatile so that cancel(), which may run on another thread, sees the call that loadData set.
     */
    private volatile Call call;
    private DataCallback<? super InputStream> callback;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl requestModel) {
        this.callFactory = callFactory;
        this.requestModel = requestModel;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestModel.toStringUrl());

        Map<String, String> headers = requestModel.getHeaders();
        // Glide's headers are copied onto the request one by one.
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        // Stored before the call is enqueued, so it is already set when OkHttp reports back on its
        // callback thread.
        this.callback = callback;

        call = callFactory.newCall(request);

        // enqueue runs the call asynchronously, so loadData returns at once.
        call.enqueue(this);
    }

    @Override
    public void cleanup() {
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

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and cancel use the same call; it is null if
        // loadData has not run.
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
        // REMOTE tells Glide the data came from the network, which its disk-cache strategy takes
        // into account.
        return DataSource.REMOTE;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept for every response, so cleanup() closes the body even when the request failed.
        responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            // ContentLengthInputStream checks the bytes read against the declared length; OkHttp
            // gives -1 when the length is unknown.
            inputStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(inputStream);
        } else {
            // Non-success responses are reported as an HttpException built from the response's
            // message() and code().
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
