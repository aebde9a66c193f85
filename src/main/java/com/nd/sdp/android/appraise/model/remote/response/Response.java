/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.sdp.android.appraise.model.remote.response;

public class Response {
}
