// Stand-in for a page whose code is not in the app (a React Native or H5 bundle, another team's page): it
// only shows that the page stands in, and for which page where it is given one.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInPageActivity extends Activity {
    public static final String EXTRA_PAGE = "stand_in_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        text.setText(page == null ? "This page is a stand-in" : "This page is a stand-in for " + page);
        setContentView(text);
    }
}
