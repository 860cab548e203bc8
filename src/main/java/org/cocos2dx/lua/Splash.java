/*
 * Shows a startup screen with an init message, then after one second opens AppActivity and closes
 * itself; if the app is already running and was only brought to the front, it closes at once
 * instead.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sydelin.hdjz.R;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity{
    private TextView       initText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Already running and only brought to front: close the splash
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
        	setContentView(R.layout.activity_main);
        	initText = (TextView)findViewById(R.id.init);
        	initText.setText(R.string.initTip);
        	showSplash();
        }
    }


    public void showSplash(){
        final Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run(){
                //跳转到游戏主页面，记得finish当前页面
                startGame();
                // Cancelling after the single run ends the timer's background thread.
                timer.cancel();
            }
        };
        // The task runs once, on the timer's thread, 1000 ms from now.
        timer.schedule(task, 1000);
    }


    public void startGame(){
        Intent intent = new Intent(Splash.this,AppActivity.class);
        startActivity(intent);
        // Finishing means Back from the game will not return here.
        Splash.this.finish();

    }

}
