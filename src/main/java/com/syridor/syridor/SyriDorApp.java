/*
 * Application class that sets up the image loader, the ActiveAndroid database holding Trip rows,
 * Pushe and, on Android 8 and later, a notification channel, before any activity starts. Each of
 * its three queries returns the single Trip with the highest Id, or null: any trip, a trip neither
 * canceled nor done, or a trip marked done.
 */
package com.syridor.syridor;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import co.ronash.pushe.Pushe;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.syridor.syridor.Models.DbModels.Trip;

public class SyriDorApp extends Application{

    public Trip getTrip() {
        // The highest Id counts as the most recent; executeSingle gives null when no row matches.
        return new Select().from(Trip.class).orderBy("Id DESC").executeSingle();
    }

    public Trip getActiveTrip() {
        return new Select().from(Trip.class)
                .where("canceled = 0 and done = 0")
                .orderBy("Id DESC")
                .executeSingle();
    }

    public Trip getDoneTrip() {
        return new Select().from(Trip.class)
                .where("done = 1")
                .orderBy("Id DESC")
                .executeSingle();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // The disk cache is 50 * 1024 * 1024 = 52,428,800 bytes, worker threads run at
        // NORM_PRIORITY - 2 = 3, and LIFO loads the most recently requested image first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getBaseContext())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(configuration);

        Configuration.Builder actConfig = new Configuration.Builder(this);
        actConfig.addModelClasses(Trip.class);
        // Trip is the only model class registered, so it is the only table this database maps.
        actConfig.setDatabaseVersion(3);
        actConfig.setDatabaseName("SyriDorDb1");
        ActiveAndroid.initialize(actConfig.create());

        Pushe.initialize(this,true);

        // TripActivity posts the driver's arrival on channel "1".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "راگاجت", NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }
}
