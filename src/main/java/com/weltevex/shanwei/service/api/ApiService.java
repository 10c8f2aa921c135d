package com.weltevex.shanwei.service.api;

import c.b_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call posts a body the caller builds, so the content type and encoding come from that
 * RequestBody, not from this interface.
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the path of the configured
     * base URL.
     */
    @POST("api")
    b_2<String> postApi(@Body RequestBody body);

    @POST("sbjb")
    b_2<String> postSbjb(@Body RequestBody body);

    @POST("sbjb/index")
    b_2<String> postSbjbIndex(@Body RequestBody body);

    @POST("jyfw")
    b_2<String> postJyfw(@Body RequestBody body);

    @POST("xxgk")
    b_2<String> postXxgk(@Body RequestBody body);

    /**
     * Posts to the same path as postJyfw.
     */
    @POST("jyfw")
    b_2<String> postJyfwSecond(@Body RequestBody body);

    @POST("user")
    b_2<String> postUser(@Body RequestBody body);

    @POST("user/index")
    b_2<String> postUserIndex(@Body RequestBody body);

    @POST("ylrz")
    b_2<String> postYlrz(@Body RequestBody body);

    @POST("gsrz")
    b_2<String> postGsrz(@Body RequestBody body);

    @POST("gsrz/index")
    b_2<String> postGsrzIndex(@Body RequestBody body);

    @POST("zmhd")
    b_2<String> postZmhd(@Body RequestBody body);

    @POST("sbkcx")
    b_2<String> postSbkcx(@Body RequestBody body);

    @POST("sbkcx/index")
    b_2<String> postSbkcxIndex(@Body RequestBody body);


    @POST("pay")
    b_2<String> postPay(@Body RequestBody body);

    @POST("common")
    b_2<String> postCommon(@Body RequestBody body);

    @POST("swzp")
    b_2<String> postSwzp(@Body RequestBody body);

    @POST("wdjl")
    b_2<String> postWdjl(@Body RequestBody body);

    @POST("ecardUser")
    b_2<String> postEcardUser(@Body RequestBody body);

    @POST("xxgk/index")
    b_2<String> postXxgkIndex(@Body RequestBody body);

}
