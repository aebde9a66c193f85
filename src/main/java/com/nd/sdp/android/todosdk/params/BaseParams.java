package com.nd.sdp.android.todosdk.params;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a to-do request, by their server names.
 */
public class BaseParams {

    protected final Map<String, Object> arguments = new HashMap<>();

    public Map<String, Object> getArguments() {
        return arguments;
    }
}
