package api;

import com.dalveno.generic.response.SolnoToListResponse;
import da.b_2;
import fa.f_2;

/** Market Level Service */
public interface SolnoToService {

  /**
   * get market level hierarchy
   *
   * @return response
   */
  @f_2("solnoTo/getSolnoToHierarchy")
  b_2<SolnoToListResponse> getSolnoToHierarchy();
}
