package api;

import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleRequisitionDetailsResponse;
import com.dalveno.generic.response.SampleRequisitionListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Sample Requisition Service */
public interface SampleRequisitionService {

  /**
   * list all sample requisition
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("sampleRequisition/list")
  Call<SampleRequisitionListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of sample requisition
   *
   * @param id sample requisition id
   * @return response
   */
  @GET("sampleRequisition/{id}")
  Call<SampleRequisitionDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * add sample requisition for a project
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @POST("sampleRequisition/project/add")
  Call<BaseAddResponse> addProject(@Body SampleRequisitionDTO sampleRequisition);

  /**
   * add sample requisition for a distributor
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @POST("sampleRequisition/distributor/add")
  Call<BaseAddResponse> addDistributor(@Body SampleRequisitionDTO sampleRequisition);

  /**
   * add sample requisition for a retailer
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @POST("sampleRequisition/retailer/add")
  Call<BaseAddResponse> addRetailer(@Body SampleRequisitionDTO sampleRequisition);

  /**
   * approve
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @POST("sampleRequisition/approve")
  Call<BaseApproveResponse> approve(@Body SampleRequisitionDTO sampleRequisition);
}
