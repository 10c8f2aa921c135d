// Stands in for the e-card (ESSC) SDK's Biap page-address table: each getter returns a local page URL built from the page's name.
package essclib.pingan.ai.request.biap;

public class Biap {
    private static final String BASE = "http://127.0.0.1/essc/";
    private static Biap instance;

    public static synchronized Biap getInstance() {
        if (instance == null) {
            instance = new Biap();
        }
        return instance;
    }

    private String page(String name) {
        return BASE + name;
    }

    public String getMainUrl() {
        return page("main");
    }

    public String getPwdValidate() {
        return page("pwdValidate");
    }

    public String getSmsValidate() {
        return page("smsValidate");
    }

    public String getQrCode() {
        return page("qrCode");
    }

    public String getFaceValidate() {
        return page("faceValidate");
    }

    public String getImpowerLogin() {
        return page("impowerLogin");
    }

    public String getPayCode() {
        return page("payCode");
    }
}
