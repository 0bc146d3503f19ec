/*
 * Builds the navigation drawer. It shows the items from ConstantLists through a NavAdapter, has a
 * call button that dials a support number read from settings, and sets up a toggle that links the
 * DrawerLayout to the toolbar. An item click either runs the item's own handler or swaps the
 * item's fragment into container_body. That fragment is tagged with its class's simple name, so a
 * later click can tell it is already showing. The host must call setUp before any item is clicked,
 * because the click path closes the drawer through mDrawerLayout, which only setUp assigns.
 */
package com.syridor.syridor.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syridor.syridor.Models.NavDrawerItem;
import com.syridor.syridor.Models.RagaOnItemClickListener;
import com.syridor.syridor.Models.RecyclerAdapters.NavAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.infrastructure.BaseActivity;
import com.syridor.syridor.infrastructure.ConstantLists;
import com.syridor.syridor.infrastructure.SettingsService;

import java.util.ArrayList;

public class NavDrawerFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Found in onCreateView. Calling setWelcomeMessage before the view exists would use a null
     * field.
     */
    TextView txWelcome;

    public ActionBarDrawerToggle mDrawerToggle;
    public DrawerLayout mDrawerLayout;
    private NavAdapter adapter;
    private View containerView;

    @BindView(R.id.btn_call)
    Button btnCall;

    @OnClick(R.id.btn_call)
    void onCallClick() {

        // If the settings value is empty or missing, the click does nothing at all.
        String telephone = SettingsService.getString(getContext(), "support_telephone");

        if (!TextUtils.isEmpty(telephone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + telephone));

            // resolveActivity checks that some app handles ACTION_DIAL. If none does, a warning is
            // shown instead of starting an activity that cannot be found.
            if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                getBaseActivity().warning("امکان تماس تلفنی نمی باشد.", null, true);
            }
        }
    }

    public void setWelcomeMessage(String message) {
        txWelcome.setText(message);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navdrawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.nav_items);
        txWelcome = (TextView) layout.findViewById(R.id.tx_welcome);
        ButterKnife.bind(this, layout);
        // The list is final so the click listener can index it. Adapter positions match list
        // indices because the adapter is built from this same list.
        final ArrayList<NavDrawerItem> drawerItems = ConstantLists.getDrawerItems((BaseActivity) getActivity());
        adapter = new NavAdapter(inflater.getContext(), drawerItems);
        adapter.setRagaClickListener(new RagaOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                final NavDrawerItem item = drawerItems.get(position);
                try {
                    // An item with its own click handler takes precedence and never triggers
                    // fragment navigation.
                    if (item.getClick() != null) {
                        item.getClick().onClick(v);
                    } else {
                        // The lookup uses the same tag given in replace below. If that fragment is
                        // already visible, the drawer just closes and no duplicate is pushed onto
                        // the back stack.
                        Fragment fragment = getBaseActivity().getSupportFragmentManager().findFragmentByTag(item.getFragmentClass().getSimpleName());
                        if (fragment != null && fragment.isVisible()) {
                            mDrawerLayout.closeDrawers();
                        } else {
                            // newInstance needs an accessible no-arg constructor. Reflection
                            // failures are caught below and only printed, so the drawer stays open
                            // and nothing changes on screen.
                            BaseFragment f = (BaseFragment) item.getFragmentClass().newInstance();
                            getBaseActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.container_body
                                            , f
                                            , item.getFragmentClass().getSimpleName())
                                    .addToBackStack(null)
                                    .commit();
                            // The title changes only when a new fragment is committed, not when
                            // the existing one is reused.
                            getBaseActivity().setTitle(item.getTitle());

                            mDrawerLayout.closeDrawers();
                        }
                    }
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return layout;
    }


    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating the options menu makes the activity rebuild it each time the drawer
                // fully opens or closes.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The toolbar fades to half opacity as the drawer opens. For example, slideOffset
                // 0 gives alpha 1, 0.5 gives 0.75, and fully open (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted rather than called directly, so it runs after the current UI pass.
        // The indicator then matches the drawer's actual state once the layout is ready.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

}
