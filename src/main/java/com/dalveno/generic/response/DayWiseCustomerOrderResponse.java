package com.dalveno.generic.response;

/**
 * Response of the day wise customer order endpoint; no caller reads its payload.
 */
public class DayWiseCustomerOrderResponse extends BaseResponse {
}
