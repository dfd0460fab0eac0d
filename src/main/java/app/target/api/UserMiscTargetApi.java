package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserMiscTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Single list endpoint; the criteria object is its only input.
 */
public interface UserMiscTargetApi {
    @o_2("userMiscTarget/list")
    b_2<UserMiscTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);
}
