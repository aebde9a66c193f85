// Stand-in for a page whose code is not in the app (a React Native bundle, another team's page): it only
// shows that the page stands in.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("This page is a stand-in");
        setContentView(text);
    }
}
