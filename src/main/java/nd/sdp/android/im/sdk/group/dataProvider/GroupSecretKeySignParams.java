/*
 * Request body for the sign POST; Jackson serializes it as a single dentry_id field, which is set
 * once in the constructor.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.Hack;

public class GroupSecretKeySignParams {

    @JsonProperty("dentry_id")
    private String dentry_id;

    public GroupSecretKeySignParams(String dentry_id){
        this.dentry_id = dentry_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
