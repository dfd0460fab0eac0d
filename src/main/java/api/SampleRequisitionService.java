package api;

import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleRequisitionDetailsResponse;
import com.dalveno.generic.response.SampleRequisitionListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Sample Requisition Service */
public interface SampleRequisitionService {

  /**
   * list all sample requisition
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("sampleRequisition/list")
  b_2<SampleRequisitionListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of sample requisition
   *
   * @param id sample requisition id
   * @return response
   */
  @f_2("sampleRequisition/{id}")
  b_2<SampleRequisitionDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * add sample requisition for a project
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @o_2("sampleRequisition/project/add")
  b_2<BaseAddResponse> addProject(@a_2 SampleRequisitionDTO sampleRequisition);

  /**
   * add sample requisition for a distributor
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @o_2("sampleRequisition/distributor/add")
  b_2<BaseAddResponse> addDistributor(@a_2 SampleRequisitionDTO sampleRequisition);

  /**
   * add sample requisition for a retailer
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @o_2("sampleRequisition/retailer/add")
  b_2<BaseAddResponse> addRetailer(@a_2 SampleRequisitionDTO sampleRequisition);

  /**
   * approve
   *
   * @param sampleRequisition sample requisition
   * @return response
   */
  @o_2("sampleRequisition/approve")
  b_2<BaseApproveResponse> approve(@a_2 SampleRequisitionDTO sampleRequisition);
}
