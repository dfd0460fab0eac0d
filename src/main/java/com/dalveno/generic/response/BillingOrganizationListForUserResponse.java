package com.dalveno.generic.response;

/**
 * Response of the billing organization list for user endpoint; no caller reads its payload.
 */
public class BillingOrganizationListForUserResponse extends BaseResponse {
}
