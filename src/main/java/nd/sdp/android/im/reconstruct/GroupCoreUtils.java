package nd.sdp.android.im.reconstruct;

import com.nd.smartcan.core.restful.ClientResource;

import java.io.IOException;

/**
 * Helpers of the group SDK: JSON text into the group models.
 */
public final class GroupCoreUtils {
    private GroupCoreUtils() {
    }

    public static <T> T stringToObj(String json, Class<T> type) throws IOException {
        return ClientResource.getObjectMapper().readValue(json, type);
    }
}
