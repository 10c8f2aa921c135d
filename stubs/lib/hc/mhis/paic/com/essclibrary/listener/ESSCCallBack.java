// Stands in for the e-card (ESSC) SDK's ESSCCallBack (receives the JSON result of an SDK page).
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
