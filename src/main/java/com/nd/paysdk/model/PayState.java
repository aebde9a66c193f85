package com.nd.paysdk.model;

/**
 * The outcome of a payment.
 */
public enum PayState {
    Success,
    Fail,
    Cancel,
    Unknown
}
