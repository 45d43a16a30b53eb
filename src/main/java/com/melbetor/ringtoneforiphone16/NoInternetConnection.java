/*
 * Blocking screen shown while the device is offline. It registers a connectivity receiver on
 * creation and finishes itself when a broadcast reports a connected network. The Back, Home and
 * Menu keys are swallowed with a prompt to connect, and the retry button only shows a toast, so
 * the receiver is the only code here that finishes the screen.
 */
package com.melbetor.ringtoneforiphone16;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternetConnection extends AppCompatActivity {
    /**
     * Non-null only while registered. The receiver nulls it after unregistering, which stops
     * onDestroy from unregistering a second time.
     */
    public BroadcastReceiver connectivityReceiver;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);
        findViewById(R.id.btn_tryagain).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Toast.makeText(NoInternetConnection.this, "Please connect internet", Toast.LENGTH_SHORT).show();
            }
        });
        // Always null on a new activity instance, so a new receiver is built on each creation.
        if (this.connectivityReceiver == null) {
            // Closes this screen once the connection is back.
            this.connectivityReceiver = new BroadcastReceiver() {
                @Override // android.content.BroadcastReceiver
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo networkInfo = intent.getExtras().getParcelable("networkInfo");
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        NoInternetConnection.this.finish();
                        // Unregistered right after finishing, so later connectivity broadcasts no
                        // longer reach this screen; onDestroy unregisters it otherwise.
                        unregisterReceiver(connectivityReceiver);
                        connectivityReceiver = null;
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered against this activity's context, so it has to be unregistered before the
        // activity goes away; either the receiver or onDestroy does this.
        registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key so its default action does not run.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            System.out.println("KEYCODE_HOME");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("KEYCODE_BACK");
            Toast.makeText(this, "No Internet,Please Connect Internet!!!", Toast.LENGTH_SHORT).show();
            return true;
        }
        // All other keys get default handling.
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        System.out.println("KEYCODE_MENU");
        Toast.makeText(this, "No Internet,Please Connect Internet!!!", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        if (this.connectivityReceiver != null) {
            unregisterReceiver(this.connectivityReceiver);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
    }
}
