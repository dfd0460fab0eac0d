package com.dalveno.generic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import helper.BackgroundPuller;

/**
 * Receives the repeating alarm that HomeActivity sets and runs the background pull.
 */
public class BackgroundPullerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BackgroundPuller.pull(context);
    }
}
