package com.nd.schoollife.ui.square.listener;

/**
 * The list position the comment panel was opened for; the page keeps it with the panel.
 */
public interface PositionListener {
}
