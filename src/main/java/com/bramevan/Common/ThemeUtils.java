/*
 * Application subclass that records itself statically on creation and colors a TextView's text
 * with the accent color.
 */
package com.bramevan.Common;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.bramevan.R;

public class ThemeUtils extends Application{
    Context context;
    static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs.
        mContext = this;
    }

    public void setBackDrawable(TextView tv_name){
        TextView tv_name1 = tv_name;
        tv_name1.setTextColor(getResources().getColor(R.color.colorAccent));
    }
}
