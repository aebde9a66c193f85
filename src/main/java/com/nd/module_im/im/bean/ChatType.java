package com.nd.module_im.im.bean;

/**
 * The kind of chat: with one person, in a group.
 */
public enum ChatType {
    P2P,
    group
}
