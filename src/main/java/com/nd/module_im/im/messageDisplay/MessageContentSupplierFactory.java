/*
 * Registry that maps a content type string to its supplier. It is filled in the static block and
 * can be extended later through register. getSupplier looks up the message's content type and
 * falls back to DEFAULT for a null message or an unregistered type. Both methods synchronize on
 * the class, so registration and lookup never touch the HashMap at the same time.
 */
package com.nd.module_im.im.messageDisplay;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.module_bless_msg_plugin.sdk.msg.recent.BlessMessageContentSupplier;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Picks the content supplier by the message's content type; the default supplier shows the raw
 * text of types nobody handles.
 */
public final class MessageContentSupplierFactory {
    /**
     * Keyed by getContentType(). Registering a second supplier with the same type replaces the
     * first, so the later registration wins.
     */
    private static final Map<String, IContentSupplier> SUPPLIERS = new HashMap<>();
    private static final IContentSupplier DEFAULT = new DefaultMessageContentSupplier();

    static {
        register(new AudioMessageContentSupplier());
        register(new BoxMessageContentSupplier());
        register(new ControlMessageContentSupplier());
        register(new StreamMessageContentSupplier());
        register(new SystemMessageContentSupplier());
        register(new DirectoryMessageContentSupplier());
        register(new FileMessageContentSupplier());
        register(new LinkMessageContentSupplier());
        register(new PictureMessageContentSupplier());
        register(new RichMessageContentSupplier());
        register(new SmileyMessageContentSupplier());
        register(new VideoMessageContentSupplier());
        register(new UnknownMessageContentSupplier());
        // Registered last in the static block, so it overrides any earlier supplier that reports
        // the same content type.
        register(new BlessMessageContentSupplier());
    }

    private MessageContentSupplierFactory() {
    }

    public static synchronized void register(IContentSupplier supplier) {
        SUPPLIERS.put(supplier.getContentType(), supplier);
    }

    public static synchronized IContentSupplier getSupplier(ISDPMessage message) {
        // A null message and a message whose type no supplier registered both give null here, and
        // so DEFAULT below.
        IContentSupplier supplier = message == null ? null : SUPPLIERS.get(message.getContentType());
        return supplier == null ? DEFAULT : supplier;
    }
}
