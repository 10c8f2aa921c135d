package com.weltevex.shanwei.util.a;

import com.weltevex.shanwei.ShanWeiApplication;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file by its full URL; the reply body is handed to the callback on the main thread.
 */
public class FileDownloader {

    interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String fileUrl);
    }

    public static void download(String fileUrl, Callback<ResponseBody> callback) {
        HttpUrl url = HttpUrl.get(fileUrl);
        DownloadService service = new Retrofit.Builder()
                .client(ShanWeiApplication.getHttpClientBuilder().build())
                .baseUrl(url.scheme() + "://" + url.host() + ":" + url.port() + "/")
                .build().create(DownloadService.class);
        service.download(fileUrl).enqueue(callback);
    }
}
