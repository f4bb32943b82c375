// Placeholder while com.talrivel.base.DemoApplication is not in the build (issue 2 fills it); deleted when it lands.
package com.talrivel.base;

import android.app.Application;

public class DemoApplication extends Application {
}
