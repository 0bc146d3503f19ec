package com.syridor.syridor.infrastructure;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syridor.syridor.SyriDorApp;

/**
 * Background service that follows the stored trip. Polling starts when the service is created
 * and RunnableSyriDorBack stops the service once the trip has ended.
 */
public class SyriDorBackService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        new RunnableSyriDorBack((SyriDorApp) getApplication(), this).run();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
