// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served on Maven Central): a plain screen that lists the app's libraries by the title that it is started with.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView text = new TextView(this);
    text.setText(getTitle());
    setContentView(text);
  }
}
