package api;

import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DrabeNorDetailsResponse;
import com.dalveno.generic.response.DrabeNorListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Dealer Payment Service */
public interface DrabeNorService {
  /**
   * list all payments
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("drabeNor/list")
  Call<DrabeNorListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details
   *
   * @param id payment id
   * @return payment details
   */
  @GET("drabeNor/{id}")
  Call<DrabeNorDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * add a dealer payment
   *
   * @param drabeNor dealer payment
   * @return response
   */
  @POST("drabeNor/add")
  Call<BaseAddResponse> add(@Body DrabeNorDTO drabeNor);

  /**
   * edit a dealer payment
   *
   * @param drabeNor dealer payment
   * @return response
   */
  @POST("drabeNor/edit")
  Call<BaseAddResponse> edit(@Body DrabeNorDTO drabeNor);
}
