/*
 * Entry screen that hands start-up work to MainPresenter and acts on its callbacks. When the
 * splash finishes it opens HomeActivity if a session exists and LoginActivity otherwise, finishing
 * itself either way so back does not return here. A forced exit finishes the activity and kills
 * the process.
 */
package com.dalveno.generic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.login.LoginActivity;

import app.dashboard.MainPresenter;
import app.dashboard.MainView;
import app.dashboard.SessionChecker;

public class MainActivity extends DalveNoBaseActivity implements MainView {

    private MainPresenter presenter;

    private void routeAfterSplash() {
        // A null session from SessionChecker sends the user to login.
        boolean hasSession = SessionChecker.getSession(this) != null;
        if (!hasSession) openLogin();
        else openDashboard();
    }

    private void initPresenter() {
        presenter = new MainPresenter(this);
        presenter.attach(this);
    }

    private void openDashboard() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    // Callbacks

    @Override
    public void onSplashFinished() {
        routeAfterSplash();
    }

    @Override
    public void onForceExit() {
        this.finish();
        int pid = Process.myPid();
        Process.killProcess(pid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to the presenter together with this activity.
        presenter.handlePermissionResult(this, requestCode, permissions, grantResults);
    }
}
