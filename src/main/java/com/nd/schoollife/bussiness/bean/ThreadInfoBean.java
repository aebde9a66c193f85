package com.nd.schoollife.bussiness.bean;

import java.io.Serializable;

/**
 * A thread (a comment on a post) whose counts the comment panel hands on to its page.
 */
public class ThreadInfoBean implements Serializable {
}
