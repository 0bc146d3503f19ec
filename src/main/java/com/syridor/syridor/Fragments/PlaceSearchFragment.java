/*
 * Searches places for a term passed in the arguments and lists the results. Tapping a result hands
 * it to the listener set with setPlaceClick. The term is read in onCreate, the view with its
 * loading animation and empty list is built in onCreateView, and the request is sent in
 * onViewCreated. The response callback hides the loader and installs a PlacesAdapter over the
 * returned list.
 */
package com.syridor.syridor.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syridor.syridor.Models.OnPlaceSearchClick;
import com.syridor.syridor.Models.RecyclerAdapters.PlacesAdapter;
import com.syridor.syridor.R;
import com.syridor.syridor.ServiceModels.BaseCallBack;
import com.syridor.syridor.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.syridor.ServiceModels.Models.Requests.SearchByTermRequestModel;
import com.syridor.syridor.ServiceModels.Models.Responses.SearchByTermResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PlaceSearchFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private List<SearchByTermResponseModel> items;
    private WebView loaderView;
    RelativeLayout loadingContainer;
    private OnPlaceSearchClick _placeClick;
    private String _term;

    public void setPlaceClick(OnPlaceSearchClick placeClick) {
        this._placeClick = placeClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData();
    }

    private void getBundleData() {
        // Arguments must be set before the fragment is created. A missing "term" key leaves _term
        // null, and that null is sent in the request.
        _term = getArguments().getString("term");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_searchplace, container, false);
        loadingContainer = (RelativeLayout) v.findViewById(R.id.loading_container);
        loaderView = (WebView) v.findViewById(R.id.loader_html);
        // The loading animation is a local HTML asset. It stays visible until the search response
        // arrives.
        loaderView.loadUrl("file:///android_asset/loading.html");

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_places);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new request is sent each time the view is created, for example when the fragment
        // returns from the back stack.
        Call<List<SearchByTermResponseModel>> call = SyriDorServiceManager.getService(getContext()).SearchByTerm(new SearchByTermRequestModel(_term));
        call.enqueue(new BaseCallBack<List<SearchByTermResponseModel>>(getActivity()) {
            @Override
            public void response(Call<List<SearchByTermResponseModel>> t, Response<List<SearchByTermResponseModel>> response, BaseCallBack<List<SearchByTermResponseModel>> callBack) {

                // The loader is hidden before the body is read, whatever the response contains.
                loadingContainer.setVisibility(View.GONE);
                // The list is kept in a field so the click listener reads the same list the
                // adapter shows, indexed by adapter position.
                items = response.body();
                PlacesAdapter adapter = new PlacesAdapter(items);
                adapter.setOnItemClickListener(new PlacesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // The listener is checked at click time, so setPlaceClick may be called
                        // even after the results have loaded.
                        if (_placeClick != null) {
                            SearchByTermResponseModel item = items.get(position);
                            _placeClick.OnClick(item);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
