package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Notice Board Service */
public interface NoticeBoardService {

  /**
   * list of all notice
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("noticeBoard/list")
  b_2<NoticeBoardListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of notice
   *
   * @param id notice id
   * @return response
   */
  @f_2("noticeBoard/{id}")
  b_2<NoticeBoardDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * checks if there is an update on notice board or not
   *
   * @return response
   */
  @f_2("noticeBoard/hasUpdate")
  b_2<NoticeBoardHasUpdateResponse> hasUpdate();
}
