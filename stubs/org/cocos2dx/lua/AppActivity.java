// Stand-in for the game's own activity (the cocos2d-x game is not part of this project): it only does
// what the game does with the SDK first: set the user listener, init, and log in once init succeeds.
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.quatavo.xsdk.AGPlatFormManager;
import com.quatavo.xsdk.bean.AGUserInfo;
import com.quatavo.xsdk.listener.AGInitListener;
import com.quatavo.xsdk.listener.AGUserListener;

public class AppActivity extends Activity {
    /** The last login result the game got: the user on success, null otherwise. */
    public static AGUserInfo loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AGPlatFormManager sdk = AGPlatFormManager.getInstance();
        sdk.SetUserListener(this, new AGUserListener() {
            @Override
            public void onLoginSuccess(AGUserInfo userInfo) {
                loginUser = userInfo;
            }

            @Override
            public void onLoginFailed(String msg) {
                loginUser = null;
            }

            @Override
            public void onLoginCancel() {
                loginUser = null;
            }

            @Override
            public void onLogout() {
                loginUser = null;
            }
        });
        sdk.Init(this, new AGInitListener() {
            @Override
            public void onSuccess() {
                sdk.Login(AppActivity.this);
            }

            @Override
            public void onFail() {
            }
        });
    }
}
