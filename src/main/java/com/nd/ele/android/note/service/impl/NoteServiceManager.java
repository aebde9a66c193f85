/*
 * Builds the NoteDataLayer the note screens use, once per process. The first getDataLayer call
 * reads two host properties from the component's configuration bean and builds one RestAdapter per
 * host, each with the Jackson converter and an error handler. It then wraps the generated NoteApi
 * and NoteGatewayApi in anonymous NoteService and GateWayService implementations. Most calls pass
 * through unchanged; the wrappers add what the endpoints take but callers don't pass: bodies
 * carrying the current user's id, a default or lower-cased API version, and the signed-in user's
 * id for the profile lookup.
 */
package com.nd.ele.android.note.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.ele.android.note.exception.NetworkException;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import rx.Observable;

/**
 * 创建笔记的数据层：地址取自 ele-note 组件的 ele_note_api_host 与 ele_note_gate_way_host。
 * 连不上服务器时请求以 NetworkException 失败。
 */
public final class NoteServiceManager {

    /**
     * Must match the id the host properties are configured under; AppFacCfgUtil reads the same id.
     */
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-note";

    /**
     * Shared by every request in both directions; unknown JSON fields are ignored instead of
     * failing, so extra server fields don't break parsing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Stays null until the first getDataLayer call and is only touched under the class lock.
     */
    private static NoteDataLayer sDataLayer;

    private NoteServiceManager() {
    }

    /**
     * synchronized so that concurrent first calls build only one data layer. The hosts are read
     * once, at that moment, and are not reloaded afterwards.
     */
    public static synchronized NoteDataLayer getDataLayer() {
        if (sDataLayer == null) {
            IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);
            final NoteApi api = adapter(bean.getProperty("ele_note_api_host", null)).create(NoteApi.class);
            final NoteGatewayApi gateway = adapter(bean.getProperty("ele_note_gate_way_host", null)).create(NoteGatewayApi.class);
            sDataLayer = new NoteDataLayer(new NoteDataLayer.NoteService() {
                @Override
                public Observable<Note> addNote(NoteForCreate note) {
                    return api.addNote(note);
                }

                @Override
                public Observable<Note> updateNote(String noteId, NoteForUpdate note) {
                    return api.updateNote(noteId, note);
                }

                @Override
                public Observable<Response> deleteNote(String noteId) {
                    return api.deleteNote(noteId);
                }

                @Override
                public Observable<NotePraise> doPraise(String noteId) {
                    // The caller passes only the note id; the body is filled with that id and the
                    // current user's id, read when the call is made.
                    NotePraise praise = new NotePraise();
                    praise.setNoteId(noteId);
                    praise.setUserId(UCManager.getInstance().getCurrentUserId());
                    return api.doPraise(noteId, praise);
                }

                @Override
                public Observable<NotePraise> cancelPraise(String noteId) {
                    return api.cancelPraise(noteId);
                }

                @Override
                public Observable<Note> doNoteExcerpt(String noteId) {
                    // An excerpt is sent as a new Note that points at the source note through
                    // excerptNoteId and is owned by the current user.
                    Note excerpt = new Note();
                    excerpt.setExcerptNoteId(noteId);
                    excerpt.setUserId(UCManager.getInstance().getCurrentUserId());
                    return api.doNoteExcerpt(noteId, excerpt);
                }

                @Override
                public Observable<Response> report(String noteId) {
                    // A report uses the same body shape as a praise: the note id plus the current
                    // user's id.
                    NotePraise reporter = new NotePraise();
                    reporter.setNoteId(noteId);
                    reporter.setUserId(UCManager.getInstance().getCurrentUserId());
                    return api.report(noteId, reporter);
                }
            }, new NoteDataLayer.GateWayService() {
                @Override
                public Observable<NoteVo> getNoteDetail(String noteId) {
                    return gateway.getNoteDetail(noteId);
                }

                @Override
                public Observable<PageResult<NoteVo>> searchNotes(String apiVersion, String targetId, String keyword, int orderBy, int pageIndex, int pageSize) {
                    // A null version falls back to v1, and any other version is lower-cased for
                    // the path; for example, "V2" becomes v2.
                    return gateway.searchNotes(apiVersion == null ? "v1" : apiVersion.toLowerCase(), targetId, keyword, orderBy, pageIndex, pageSize);
                }

                @Override
                public Observable<PageResult<NoteVo>> getMyNotes(String targetId, int pageIndex, int pageSize) {
                    return gateway.getMyNotes(targetId, pageIndex, pageSize);
                }

                @Override
                public Observable<PageResult<NoteVo>> getMyAllNotes(int pageIndex, int pageSize) {
                    return gateway.getMyAllNotes(pageIndex, pageSize);
                }

                @Override
                public Observable<NoteUserListVo> getNoteUserListVo(String targetId, int courseType, int count) {
                    return gateway.getNoteUserListVo(targetId, courseType, count);
                }

                @Override
                public Observable<PageResult<NoteVo>> getNotesByNoteBookId(String noteBookId, int pageIndex, int pageSize) {
                    return gateway.getNotesByNoteBookId(noteBookId, pageIndex, pageSize);
                }

                @Override
                public Observable<PageResult<NoteBookVo>> getMyNoteBooks(int pageIndex, int pageSize) {
                    return gateway.getMyNoteBooks(pageIndex, pageSize);
                }

                @Override
                public Observable<PageResult<NoteBookVo>> getNoteBooks(String unitId, int pageIndex, int pageSize) {
                    return gateway.getNoteBooks(unitId, pageIndex, pageSize);
                }

                @Override
                public Observable<UcUserDisplayFacade> getCurrentUserInfo() {
                    // The user id is looked up on every call, so a different signed-in user is
                    // still picked up after the data layer is cached.
                    return gateway.getUserInfo(UCManager.getInstance().getCurrentUserId());
                }
            });
        }
        return sDataLayer;
    }

    private static RestAdapter adapter(String host) {
        return new RestAdapter.Builder()
                .setEndpoint(host)
                .setConverter(new JacksonConverter())
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Only connection-level failures (Kind.NETWORK) become NetworkException;
                        // HTTP, conversion and unexpected errors reach subscribers as the original
                        // RetrofitError.
                        return cause.getKind() == RetrofitError.Kind.NETWORK ? new NetworkException(cause) : cause;
                    }
                })
                .build();
    }

    /**
     * Retrofit 1 converter that reads and writes bodies as JSON through the shared MAPPER.
     */
    static class JacksonConverter implements Converter {

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // try-with-resources closes the response stream whether or not parsing succeeds.
            try (InputStream in = body.in()) {
                // constructType keeps generic arguments, so a PageResult<NoteVo> return type
                // yields NoteVo items rather than plain maps.
                return MAPPER.readValue(in, MAPPER.getTypeFactory().constructType(type));
            } catch (IOException e) {
                // Read and parse failures surface as ConversionException, and the error handler
                // passes them through unchanged.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            try {
                return new TypedByteArray("application/json; charset=UTF-8", MAPPER.writeValueAsBytes(object));
            } catch (IOException e) {
                // toBody cannot declare checked exceptions, so a serialization failure is rethrown
                // unchecked.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
