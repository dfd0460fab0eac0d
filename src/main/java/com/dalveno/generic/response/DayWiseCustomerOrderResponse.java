package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyOrderPaymentInfoDTO;

/**
 * Response of the day wise customer order endpoint: one row a day that has orders.
 */
public class DayWiseCustomerOrderResponse extends PageResponse<DailyOrderPaymentInfoDTO> {
}
