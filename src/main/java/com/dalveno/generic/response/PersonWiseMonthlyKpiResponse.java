package com.dalveno.generic.response;

import com.dalveno.generic.dto.PersonWiseMonthlyKpiDTO;

/**
 * Response of the person wise monthly kpi endpoint: one page of records.
 */
public class PersonWiseMonthlyKpiResponse extends PageResponse<PersonWiseMonthlyKpiDTO> {
}
