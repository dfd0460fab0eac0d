package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Single list endpoint; the criteria object is its only input.
 */
public interface UserTargetApi {
    @o_2("userTarget/list")
    b_2<UserTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);
}
