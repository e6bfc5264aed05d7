/*
 * Holds the banner settings that Gson fills from the JSON keys named in each @SerializedName: an
 * image size in pixels, an image URL and two link URLs. No setters exist, so values come only from
 * parsing and are read through the getters.
 */
package xxxx.xaltimate.com.guideforclashofclans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerConfig {
    @SerializedName("width")
    @Expose
    private int width;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("marketlink")
    @Expose
    private String marketLink;
    public String getMarketLink() {
        return marketLink;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }


    public String getLink() {
        return link;
    }

}
