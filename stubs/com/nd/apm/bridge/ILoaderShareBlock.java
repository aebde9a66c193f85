// Stand-in for the APM SDK's data block that one monitor shares with the others.
package com.nd.apm.bridge;

import org.json.JSONObject;

public interface ILoaderShareBlock {
    JSONObject getValue(String key);
}
