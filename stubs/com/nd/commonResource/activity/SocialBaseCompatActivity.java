// Stand-in for the social modules' common base activity (an AppCompat activity).
package com.nd.commonResource.activity;

import android.support.v7.app.AppCompatActivity;

public class SocialBaseCompatActivity extends AppCompatActivity {
}
