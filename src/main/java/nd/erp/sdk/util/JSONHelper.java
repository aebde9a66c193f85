/*
 * Converts between JSON text and Java objects with fastjson. The parsing methods mostly share
 * defaultConfig, which sends every Date field through DotnetDateDeserializer. serialize pairs with
 * it by mapping Date to DotnetDateSerializer, so dates written here can be read back by the same
 * scheme. The deprecated overloads accept org.json objects and re-parse their toString() output.
 */
package nd.erp.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nd.erp.android.app.NDLog;
import nd.erp.android.util.net.DotnetDateDeserializer;
import nd.erp.android.util.net.DotnetDateSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONHelper {
    public JSONHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Deprecated
    public static <T> T deserialize(Class<T> returnType, JSONObject jsonObj) {
        return JSON.parseObject(jsonObj.toString(), returnType, defaultConfig, JSON.DEFAULT_PARSER_FEATURE);
    }

    @Deprecated
    public static <T> List<T> deserialize(Type type, JSONArray jsonArray) {
        NDLog.d("LOG_CAT", jsonArray.toString());
        // This overload passes no ParserConfig, so fastjson's global config is used and Date
        // elements skip the DotnetDateDeserializer that the other parse methods apply.
        return JSON.parseArray(jsonArray.toString(), (Class) type);
    }

    public static <T> List<T> deserializeArray(Type type, String content) {
        NDLog.d("LOG_CAT", content);
        // Routed through parseArray so that Date elements pick up defaultConfig.
        return parseArray(content, (Class) type);
    }

    public final static <T> List<T> parseArray(String in_title, Class<T> clazz) {
        List result;
        // A Java null input yields null, while the JSON text "null" yields an empty list.
        if (in_title == null) {
            result = null;
            return (List<T>) result;
        } else {
            List list = new ArrayList();
            DefaultJSONParser defaultJSONParser = new DefaultJSONParser(in_title, defaultConfig);
            JSONLexer lexer = defaultJSONParser.getLexer();
            // The parser's constructor has already read the first token, so this checks the
            // input's leading token.
            if (lexer.token() == 8/**JSONToken.NULL*/) {
                // a JSON null yields an empty list
                lexer.nextToken();
            } else {
                list = new ArrayList();
                defaultJSONParser.parseArray(clazz, list);
                // Deferred reference tasks are resolved after the list is filled and before
                // close().
                defaultJSONParser.handleResovleTask(list);
            }
            defaultJSONParser.close();
            result = list;
            return (List<T>) result;
        }
    }

    public static <T> T deserialize(Type returnType, String content) {
        T obj = JSON.parseObject(content, returnType, defaultConfig, JSON.DEFAULT_PARSER_FEATURE);
        return obj;
    }

    private static ParserConfig defaultConfig = new ParserConfig() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public ObjectDeserializer getDeserializer(Class<?> clazz, Type type) {
            // The match is exact class identity, so Date subclasses go to the default
            // deserializer.
            if (clazz == Date.class)
                return DotnetDateDeserializer.instance;
            return super.getDeserializer(clazz, type);
        }
    };

    public static <T> String serialize(Object obj) {
        SerializeConfig mapping = new SerializeConfig();
        mapping.put(Date.class, DotnetDateSerializer.instance);

        String json = JSON.toJSONString(obj, mapping);
        return json;
    }
}
