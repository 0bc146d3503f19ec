/*
 * Main screen after activation. It first asks getTrip for a stored trip: one that is not canceled
 * hands control to TripActivity and this screen closes. Otherwise it deletes every stored Trip
 * row, builds the toolbar, navigation drawer and MainFragment, and requests the user's profile.
 * The profile reply stores the support telephone number, sets the drawer's welcome text from the
 * user's name and saves the whole profile as JSON under "profile_key".
 */
package com.syridor.syridor.Activities;

import android.content.Intent;
import android.os.Bundle;

import co.ronash.pushe.Pushe;

import com.activeandroid.Cache;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.syridor.syridor.Fragments.MainFragment;
import com.syridor.syridor.Fragments.NavDrawerFragment;
import com.syridor.syridor.Models.DbModels.Trip;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.ProfileRequestModel;
import com.syridor.syridor.ServiceModels.Models.Responses.ProfileResponse;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.SettingsService;

import retrofit2.Call;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Select().from(Trip.class).where("canceled = 0 and done = 0").orderBy("Id DESC").execute();
        Trip trip=getTrip();
        // Only the canceled flag is tested; finish() after startActivity keeps Back on the trip
        // screen from returning here.
        if(trip!=null && !trip.isCanceled()){
            Intent tripActivity=new Intent(getApplication(), TripActivity.class);
            startActivity(tripActivity);
            finish();
        }
        else{
            // Reached when there is no trip or the latest one is canceled; every Trip row is
            // deleted, not only that one.
            new Delete().from(Trip.class).execute();
            setContentView(R.layout.activity_home);
            setToolbar("راگاجت");
            setNavigationDrawer();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_body, new MainFragment(), MainFragment.class.getSimpleName())
                    .commit();
            ProfileRequestModel model=new ProfileRequestModel();
            // The Pushe ID is attached only once Pushe reports it is initialized; otherwise the
            // profile request goes out without it.
            if(Pushe.isPusheInitialized(Cache.getContext()))
                model.setPusheId(Pushe.getPusheId(Cache.getContext()));
            SyriDorServiceManager.getService(getApplicationContext())
                    .ProfileGetProfile(model)
                    .enqueue(new BaseCallBack<ProfileResponse>() {
                        @Override
                        public void response(Call<ProfileResponse> t, Response<ProfileResponse> response, BaseCallBack<ProfileResponse> callBack) {
                            if(response.errorBody()==null){
                                ProfileResponse model=response.body();
                                SettingsService.setString(Cache.getContext(),"support_telephone",response.body().getSupportTelephone());
                                // The drawer fragment is found by its id in the activity layout,
                                // which setContentView loaded above.
                                NavDrawerFragment fragment=(NavDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
                                fragment.setWelcomeMessage("سلام " + model.getName() + " عزیز!");
                                Gson g=new Gson();
                                SettingsService.setString(getApplicationContext(),"profile_key",g.toJson(model));
                            }
                        }
                    });
        }


    }
}
