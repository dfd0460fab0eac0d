package com.dalveno.generic.dto;

/**
 * Order and payment figures of one day on the dashboard.
 */
public class DailyOrderPaymentInfoDTO {
}
