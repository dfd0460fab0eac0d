package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Notice Board Service */
public interface NoticeBoardService {

  /**
   * list of all notice
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("noticeBoard/list")
  Call<NoticeBoardListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of notice
   *
   * @param id notice id
   * @return response
   */
  @GET("noticeBoard/{id}")
  Call<NoticeBoardDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * checks if there is an update on notice board or not
   *
   * @return response
   */
  @GET("noticeBoard/hasUpdate")
  Call<NoticeBoardHasUpdateResponse> hasUpdate();
}
