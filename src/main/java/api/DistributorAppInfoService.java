package api;

import com.dalveno.generic.response.DistributorAppInfoResponse;
import da.b_2;
import fa.f_2;
import fa.t_2;

/** Distributor App Info Service */
public interface DistributorAppInfoService {

  /**
   * get distributor app info by organization code
   *
   * @param orgCode organization code
   * @return response
   */
  @f_2("organization/distributorAppInfo")
  b_2<DistributorAppInfoResponse> getDistributorAppInfo(@t_2("orgCode") String orgCode);
}
