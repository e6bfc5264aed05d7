package xxxx.xaltimate.com.guideforclashofclans;

import com.google.a.a.c_2;

/**
 * Holds the banner config response. There are no setters, and width and height stay 0 unless they
 * are assigned.
 */
public class BannerConfig {
    @c_2(a = "width")
    @com.google.a.a.a_2
    private int width;
    @c_2(a = "height")
    @com.google.a.a.a_2
    private int height;
    @c_2(a = "img_url")
    @com.google.a.a.a_2
    private String imgUrl;
    @c_2(a = "link")
    @com.google.a.a.a_2
    private String link;
    @c_2(a = "marketlink")
    @com.google.a.a.a_2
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
