// Stand-in for the APM SDK's upload-token request: GET <qc server>/cs_tokens/<module>?file_name=..
// (a failure is a MarsNetException).
package com.nd.apm.cs;

import android.content.Context;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.torsavio.smartbaseutils.net.MarsNetException;

public abstract class GetCSTokenDao {
    protected final Context context;
    protected final PlutoApmConfig config;
    private String fileFullName;

    public GetCSTokenDao(Context context, PlutoApmConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The monitor the token is for ("crash", ...). */
    protected abstract String getModule();

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }

    public GetTokenEntity get() throws MarsNetException {
        try {
            GetTokenEntity token = new ClientResource(config.getServer() + "/cs_tokens/" + getModule()
                    + "?file_name=" + fileFullName).get(GetTokenEntity.class);
            if (token == null || token.getData() == null) {
                throw new MarsNetException("no upload token");
            }
            return token;
        } catch (ResourceException e) {
            throw new MarsNetException(e.getMessage(), e);
        }
    }
}
