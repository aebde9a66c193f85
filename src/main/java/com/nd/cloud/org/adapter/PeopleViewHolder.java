/*
 * Groups the views of one people row as public fields, so they are looked up once and then set
 * directly.
 */
package com.nd.cloud.org.adapter;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 人员行的控件
 */
public class PeopleViewHolder {
    public ImageView avatar;
    public TextView name;
    public TextView job;
    public ImageView admin;
    public TextView principal;
    public TextView state;
    public CheckedTextView checked;
}
