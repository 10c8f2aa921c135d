/*
 * Receives the SDK's result string together with the api constant that produced it.
 */
package com.weltevex.shanwei.essc;

public interface EsscCallback {
    void onResult(EsscApi apis, String result);
}
