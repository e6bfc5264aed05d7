/*
 * Retrofit interface whose single GET fetches Banner/config.php as a BannerConfig.
 */
package xxxx.xaltimate.com.guideforclashofclans;

import retrofit.Call;
import retrofit.http.GET;

public interface BannerService
{
    @GET("Banner/config.php")
    Call<BannerConfig> getBannerConfig();
}
