package com.myApp.horserace;

import android.app.Activity;

/** The Activity that horserace extends; it adds nothing of its own. */
public class GraphicsActivity extends Activity {
}
