package api;

import com.dalveno.generic.response.DistributorAppInfoResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Distributor App Info Service */
public interface DistributorAppInfoService {

  /**
   * get distributor app info by organization code
   *
   * @param orgCode organization code
   * @return response
   */
  @GET("organization/distributorAppInfo")
  Call<DistributorAppInfoResponse> getDistributorAppInfo(@Query("orgCode") String orgCode);
}
