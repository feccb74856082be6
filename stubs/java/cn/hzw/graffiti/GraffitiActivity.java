// Stand-in for the Graffiti doodle editor library (cn.hzw.graffiti), absent from every registry, under
// the member names the app calls. It draws nothing: it returns the image path it was given.
package cn.hzw.graffiti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GraffitiActivity extends Activity {
    private static final String KEY_IMAGE_PATH = "key_image_path";

    public static class GraffitiParams {
        public String c;
        public boolean b;
    }

    public static void a(Activity activity, GraffitiParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_IMAGE_PATH, params.c);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, getIntent().getStringExtra(KEY_IMAGE_PATH)));
        finish();
    }
}
