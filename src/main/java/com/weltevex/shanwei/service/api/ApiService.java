/*
 * Declares Retrofit endpoints that each POST a caller-built RequestBody to a relative path and
 * return an RxJava 1 Observable of the response as a String. The paths are resolved against the
 * Retrofit base URL, and the caller must supply a fully built body, including its media type.
 */
package com.weltevex.shanwei.service.api;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Without a leading slash, api is appended to the path of the base URL.
     */
    @POST("api")
    Observable<String> postApi(@Body RequestBody body);

    @POST("sbjb")
    Observable<String> postSbjb(@Body RequestBody body);

    @POST("sbjb/index")
    Observable<String> postSbjbIndex(@Body RequestBody body);

    @POST("jyfw")
    Observable<String> postJyfw(@Body RequestBody body);

    @POST("xxgk")
    Observable<String> postXxgk(@Body RequestBody body);

    /**
     * Posts to the same jyfw path as postJyfw, so for the same body the two methods send identical
     * requests.
     */
    @POST("jyfw")
    Observable<String> postJyfwSecond(@Body RequestBody body);

    @POST("user")
    Observable<String> postUser(@Body RequestBody body);

    @POST("user/index")
    Observable<String> postUserIndex(@Body RequestBody body);

    @POST("ylrz")
    Observable<String> postYlrz(@Body RequestBody body);

    @POST("gsrz")
    Observable<String> postGsrz(@Body RequestBody body);

    @POST("gsrz/index")
    Observable<String> postGsrzIndex(@Body RequestBody body);

    @POST("zmhd")
    Observable<String> postZmhd(@Body RequestBody body);

    @POST("sbkcx")
    Observable<String> postSbkcx(@Body RequestBody body);

    @POST("sbkcx/index")
    Observable<String> postSbkcxIndex(@Body RequestBody body);


    @POST("pay")
    Observable<String> postPay(@Body RequestBody body);

    @POST("common")
    Observable<String> postCommon(@Body RequestBody body);

    @POST("swzp")
    Observable<String> postSwzp(@Body RequestBody body);

    @POST("wdjl")
    Observable<String> postWdjl(@Body RequestBody body);

    @POST("ecardUser")
    Observable<String> postEcardUser(@Body RequestBody body);

    @POST("xxgk/index")
    Observable<String> postXxgkIndex(@Body RequestBody body);

}
