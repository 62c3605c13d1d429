// Stand-in for the Video++ (venvy) overlay SDK's AdInfo (no registry serves it).
package cn.com.zalrivik.venvy.model.ad;

public class AdInfo {
    private final String adId;

    public AdInfo(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
