/*
 * Checks that Jackson reads a tag's JSON into Tag: the id, the name from tag_name, a create time
 * given as formatted text and an update time given as epoch milliseconds, with both read back as
 * millisecond longs, and the display-name map.
 */
package com.nd.sdp.tag_sdk.bean;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TagTest {

    @Test
    public void aTagIsReadWithItsServerTimesAndLocalNames() throws Exception {
        // The JSON carries an extra new_field, so the read succeeds only if Tag ignores unknown
        // properties. The zh-CN entry is null.
        Tag tag = new ObjectMapper().readValue("{\"id\":7,\"tag_name\":\"Art\",\"global_display_name\":{\"en\":\"Art\",\"zh-CN\":null},"
                + "\"create_time\":\"2026-01-02T03:04:05.000+0000\",\"update_time\":1700000000000,\"new_field\":1}", Tag.class);
        assertEquals(7, tag.getId());
        assertEquals("Art", tag.getName());
        // The expected value is parsed with the same +0000 offset the JSON text carries, so the
        // check does not depend on the machine's time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US).parse("2026-01-02 03:04:05+0000").getTime(),
                tag.getCreateTime());
        assertEquals(1700000000000L, tag.getUpdateTime());
        // The size is 1 and not 2 because the null-valued zh-CN entry is expected to be left out.
        assertEquals(1, tag.getGloableDisplayName().size());
        assertEquals("Art", tag.getGloableDisplayName().get("en"));
    }
}
