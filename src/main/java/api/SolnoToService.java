package api;

import com.dalveno.generic.response.SolnoToListResponse;
import retrofit2.Call;
import retrofit2.http.GET;

/** Market Level Service */
public interface SolnoToService {

  /**
   * get market level hierarchy
   *
   * @return response
   */
  @GET("solnoTo/getSolnoToHierarchy")
  Call<SolnoToListResponse> getSolnoToHierarchy();
}
