/*
 * Creates outgoing messages in two steps. A static method stores the content in a builder, and
 * that builder's create turns it into the concrete message object. The builders keep their content
 * in final fields.
 */
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.core.im.messageImpl.CustomMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.TextMessageImpl;

/**
 * Builds the messages the UI sends.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static TextMessageBuilder createTextMessage(String text) {
        return new TextMessageBuilder(text);
    }

    public static CustomMessageBuilder createCustomMessage(String contentType, String body) {
        return new CustomMessageBuilder(contentType, body);
    }

    public static final class TextMessageBuilder {
        private final String text;

        /**
         * Package-private, so outside code gets a builder only through createTextMessage.
         */
        TextMessageBuilder(String text) {
            this.text = text;
        }

        public ITextMessage create() {
            // Each call makes a new message, so one builder can produce several messages with the
            // same text.
            return new TextMessageImpl(text);
        }
    }

    public static final class CustomMessageBuilder {
        private final String contentType;
        private final String body;

        /**
         * Package-private, like the text builder; the body is passed on unchanged as the custom
         * message's content.
         */
        CustomMessageBuilder(String contentType, String body) {
            this.contentType = contentType;
            this.body = body;
        }

        public ICustomMessage create() {
            return new CustomMessageImpl(contentType, body);
        }
    }
}
