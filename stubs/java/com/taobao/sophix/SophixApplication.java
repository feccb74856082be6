// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves. Loads no patch.
package com.taobao.sophix;

import android.app.Application;

public class SophixApplication extends Application {
}
