package com.nd.hy.android.e.train.certification.library.constant;

/**
 * Names the training page shares with the app factory's pages and events.
 */
public interface AppFactoryConstants {
}
