package com.dalveno.generic.response;

/**
 * Payload of an approve, cancel or close: whether it succeeded.
 */
public class BaseApproveResponseData extends BaseSuccessResponseData {
}
