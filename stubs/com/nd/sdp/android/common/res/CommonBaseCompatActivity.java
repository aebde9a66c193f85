// Stand-in for the common-resource library's base activity: an AppCompat activity.
package com.nd.sdp.android.common.res;

import android.support.v7.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
}
