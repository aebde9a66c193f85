package com.nd.module_bless_msg_plugin.sdk.msg.model;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * A greeting card as its message carries it, e.g.
 * {@code <bless><title>Happy birthday</title><type>birthday</type><android_dentry_id>…</android_dentry_id></bless>}:
 * the text shown, the kind of card, and the content-service file of its animation package.
 */
public class BlessInfo {
    private String title;
    private String type;
    private String android_dentry_id;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAndroid_dentry_id() {
        return android_dentry_id;
    }

    /** The card in the message body; null when the body is not a card document. */
    public static BlessInfo createFromXml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            BlessInfo info = new BlessInfo();
            String element = null;
            boolean root = true;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if (root && !"bless".equals(parser.getName())) {
                        return null;
                    }
                    root = false;
                    element = parser.getName();
                } else if (event == XmlPullParser.TEXT && element != null) {
                    info.set(element, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    element = null;
                }
            }
            return root ? null : info;
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the body is a card with an animation package. */
    public static boolean isValidBlessRawMessage(String xml) {
        BlessInfo info = createFromXml(xml);
        return info != null && !TextUtils.isEmpty(info.android_dentry_id);
    }

    private void set(String name, String value) {
        if ("title".equals(name)) {
            title = value;
        } else if ("type".equals(name)) {
            type = value;
        } else if ("android_dentry_id".equals(name)) {
            android_dentry_id = value;
        }
    }
}
