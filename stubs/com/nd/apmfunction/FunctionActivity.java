// Stand-in for the APM function page: shows whether the exception reporter is on.
package com.nd.apmfunction;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.android.exception.ExceptionReporter;

public class FunctionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("APM exception reporter: " + (ExceptionReporter.isEnabled() ? "on" : "off"));
        setContentView(text);
    }
}
