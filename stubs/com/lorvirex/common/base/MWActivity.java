// A stand-in for the MagicWindow-like marketing SDK (MWActivity, the host screen of its share and
// campaign pages), written for this project.
//
// The host runs one AdActivityImplementation and forwards its lifecycle to it. The implementation
// is named by the launching intent's extra EXTRA_IMPLEMENTATION ("mw.implementation"): the name of
// a class implementing AdActivityImplementation with a public constructor taking an Activity
// (com.lorvirex.share.activity.ShareActivity, ShareWeiboActivity). intentFor(...) builds such an
// intent; the other extras (e.g. "platform") go to the implementation through getIntent(). The
// manifest declares this activity (launchMode singleTop, so that a share answer comes back through
// onNewIntent). Without a usable implementation the screen finishes at once.
package com.lorvirex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MWActivity extends Activity {
    public static final String EXTRA_IMPLEMENTATION = "mw.implementation";

    /** What a page hosted by MWActivity implements; each method is called from the host's own. */
    public interface AdActivityImplementation {
        void onCreate();

        void onPause();

        void onResume();

        void onBackPressed();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onNewIntent(Intent intent);

        void onRestart();
    }

    private AdActivityImplementation implementation;

    /** An intent that opens the host with the given page. */
    public static Intent intentFor(Context context, Class<? extends AdActivityImplementation> page) {
        Intent intent = new Intent(context, MWActivity.class);
        intent.putExtra(EXTRA_IMPLEMENTATION, page.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        implementation = createImplementation();
        if (implementation == null) {
            finish();
            return;
        }
        implementation.onCreate();
    }

    private AdActivityImplementation createImplementation() {
        Intent intent = getIntent();
        String name = intent == null ? null : intent.getStringExtra(EXTRA_IMPLEMENTATION);
        if (name == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(name);
            if (!AdActivityImplementation.class.isAssignableFrom(type)) {
                return null;
            }
            return (AdActivityImplementation) type.getConstructor(Activity.class).newInstance(this);
        } catch (Exception e) {
            Log.w("MWActivity", "no page " + name, e);
            return null;
        }
    }

    /** The page this host runs (null when it had none). */
    public AdActivityImplementation getImplementation() {
        return implementation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (implementation != null) {
            implementation.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (implementation != null) {
            implementation.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (implementation != null) {
            implementation.onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (implementation != null) {
            implementation.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (implementation != null) {
            implementation.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (implementation != null) {
            implementation.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (implementation != null) {
            implementation.onDestroy();
        }
        super.onDestroy();
    }
}
