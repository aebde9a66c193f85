// Stand-in for the APM SDK's upload with a token: POST <token host>/dentries with the file
// (base64), its name and path; the answer is the new dentry.
package com.nd.apm.cs;

import android.util.Base64;

import com.nd.apm.cs.bean.Dentry;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

public class CSTokenUploadDao {
    private final GetTokenEntity token;
    private final File file;
    private final String name;

    public CSTokenUploadDao(GetTokenEntity token, File file, String name) {
        this.token = token;
        this.file = file;
        this.name = name;
    }

    public Observable<Dentry> getObservable(Object param) {
        return Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                try {
                    Map<String, Object> body = new HashMap<>();
                    body.put("dentry_id", UUID.randomUUID().toString());
                    body.put("name", name);
                    body.put("path", token.getData().getPath());
                    body.put("size", file.length());
                    body.put("content", Base64.encodeToString(read(file), Base64.NO_WRAP));
                    ClientResource resource = new ClientResource(token.getData().getHost() + "/dentries");
                    resource.addHeader("Authorization", "Token " + token.getData().getToken());
                    subscriber.onNext(resource.post(body, Dentry.class));
                    subscriber.onCompleted();
                } catch (IOException | ResourceException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
