package com.nd.hy.android.elearning.course.data.store;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.course.data.CourseDatabase;
import com.nd.hy.android.elearning.course.data.client.ClientApi;
import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedInput;
import rx.Observable;

/**
 * A store of one piece of open-course data: query() reads the local copy, bind() reads it and again
 * on each change, network() fetches it (saving it where it is cached), saveToDisk() keeps it.
 */
public abstract class BaseCourseStore<T> {
    private static ClientApi sClientApi;

    protected BaseCourseStore() {
        CourseDatabase.init();
    }

    public abstract Observable<T> bind();

    public abstract Observable<T> query();

    public abstract Observable<T> network();

    public abstract void saveToDisk(T data);

    protected static synchronized ClientApi getClientApi() {
        if (sClientApi == null) {
            sClientApi = new RestAdapter.Builder()
                    .setEndpoint(ECourseUrl.getCourseHost())
                    .setConverter(new CourseConverter())
                    .build()
                    .create(ClientApi.class);
        }
        return sClientApi;
    }

    /**
     * JSON bodies through Jackson; a String answer (access and progress calls) is the body's text.
     */
    private static class CourseConverter extends JacksonConverter {
        CourseConverter() {
            super(new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false));
        }

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            if (type != String.class) {
                return super.fromBody(body, type);
            }
            try (InputStream in = body.in()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }
    }
}
