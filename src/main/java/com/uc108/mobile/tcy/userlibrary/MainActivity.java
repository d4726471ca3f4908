/*
 * Demo activity that initializes UserApi and wires two buttons. One button stores a fixed name,
 * password and id through UserApi and then shows what getUserInfo returns. The other clears both
 * text views and refills them from getUserInfo. Two native methods are also declared, with no Java
 * body.
 */
package com.uc108.mobile.tcy.userlibrary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.uc108.mobile.gamecenter.R;

public class MainActivity extends Activity {

    private TextView nameTextView;
    private TextView pwdTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tcy);
        // Runs before either click handler can fire, so UserApi is already initialized when they
        // call it.
        UserApi.init(this);

        nameTextView = (TextView) findViewById(R.color.bg_color);
        pwdTextView = (TextView) findViewById(R.color.color_dark_gray);

        Button setButton = (Button) findViewById(R.color.blue_pressed);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read back through getUserInfo rather than shown directly, so the
                // views reflect what UserApi actually holds.
                UserApi.setUserNameAndPassword("demo_user","PASSWORD_PLACEHOLDER",100575506,true);
                UserInfo userinfo = UserApi.getUserInfo();
                nameTextView.setText(userinfo.getName());
                pwdTextView.setText(userinfo.getPassword());
            }
        });

        Button getButton = (Button) findViewById(R.color.blue_normal);
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a failed read leaves visibly empty fields rather than stale
                // text.
                nameTextView.setText("");
                pwdTextView.setText("");
                UserInfo userinfo = UserApi.getUserInfo();
                nameTextView.setText(userinfo.getName());
                pwdTextView.setText(userinfo.getPassword());
            }
        });

    }



    /**
     * Calling either native method needs a loaded library with matching JNI symbols; otherwise the
     * JVM throws UnsatisfiedLinkError.
     */
    public native String stringFromJNI();

    public native String unimplementedStringFromJNI();
}
