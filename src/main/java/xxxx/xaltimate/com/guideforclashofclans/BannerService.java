package xxxx.xaltimate.com.guideforclashofclans;

import c.a.f;
import c.c_2;

public interface BannerService
{
    /**
     * A relative path with no leading slash; its base is MainActivity.baseUrl.
     */
    @f(a = "Banner/config.php")
    c_2<BannerConfig> getBannerConfig();
}
