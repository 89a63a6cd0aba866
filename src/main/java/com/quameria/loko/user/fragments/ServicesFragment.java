package com.quameria.loko.user.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameria.loko.databinding.ServicesFragmentBinding;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.user.activities.ServicesProvidersActivity;
import com.quameria.loko.user.adapters.ServicesAdapter;
import com.quameria.loko.utils.ShopUtils;
import com.quameria.loko.utils.Tools;
import com.quameria.loko.viewmodels.ServicesViewModel;
import com.quameria.loko.widgets.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Grid of services. Without a shop it lists every service; with a shop it lists only the services
 * that shop offers.
 */
public class ServicesFragment extends Fragment {

    private static final String ARG_PARAM_SHOP = "param1_shop";
    private static final String ARG_SEARCH_TYPE_SHOP = "param1_search_type_shop";
    private boolean searchByShop;
    private Shop shop;
    private ServicesFragmentBinding binding;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private ServicesViewModel mViewModel;
    private ServicesAdapter servicesAdapter;
    private SearchView searchView;
    /**
     * No arguments are passed, so searchByShop stays false and shop stays null.
     */
    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    public static ServicesFragment newInstance(Shop shop) {
        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_SHOP, shop);
        args.putBoolean(ARG_SEARCH_TYPE_SHOP, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchByShop = getArguments().getBoolean(ARG_SEARCH_TYPE_SHOP);
            if (searchByShop) {
                shop = getArguments().getParcelable(ARG_PARAM_SHOP);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ServicesFragmentBinding.inflate(inflater, container, false);
        searchView = binding.searchView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
        // initComponent assigns progressBar and recyclerView, and getServices uses both, so this
        // order must be kept. The view model must also exist before getServices runs.
        initComponent();
        getServices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The services observer is tied to the view lifecycle, so it is removed along with the
        // view.
        binding = null;
    }

    private void initComponent() {
        progressBar = binding.progressBar;
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(requireContext(), 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getServices() {
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Any emission, even null or empty, hides the progress bar and shows the list. With no
        // data, no adapter is set and the grid stays blank.
        mViewModel.getServicesLiveData(new CommonRepository()).observe(getViewLifecycleOwner(), servicesList -> {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if(servicesList != null && !servicesList.isEmpty()){
                if(searchByShop){
                    // If the shop lists no offered services, no adapter is installed.
                    if(shop.getServicesOffered() != null){
                        // keep only the services this shop offers
                        List<Services> myServices = new ArrayList<>();
                        // The result keeps servicesList order, not offered-id order. For example,
                        // services [A,B,C] with offered ["C","A"] give [A,C]. An id listed twice
                        // in the offered list adds that service twice.
                        for (Services service: servicesList) {
                            for (String serviceId: shop.getServicesOffered()) {
                                if(service.getId().equals(serviceId)){
                                    myServices.add(service);
                                }
                            }
                        }
                        setupListAdapter(myServices);
                        setupSearch();
                    }
                } else {
                    setupListAdapter(servicesList);
                    setupSearch();
                }
            }
        });
    }

    private void setupListAdapter(List<Services> servicesList) {
        servicesAdapter = new ServicesAdapter(requireContext(), servicesList);
        recyclerView.setAdapter(servicesAdapter);
        servicesAdapter.setOnItemClickListener((view, service, position) -> {
            if(searchByShop){
                // In shop mode, every item dials the same shop phone, whichever service is tapped.
                ShopUtils.dialPhoneNumber(shop.getPhone(), requireContext());
            } else {
                Intent intent = new Intent(requireContext(), ServicesProvidersActivity.class);
                // ServicesProvidersActivity reads the tapped service under the "extra_service"
                // key.
                intent.putExtra("extra_service", service);
                startActivity(intent);
            }

        });
    }

    private void setupSearch() {
        searchView.setOnClickListener(view -> {
            Timber.d("setOnClickListener");
            searchView.setIconified(false);
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // servicesAdapter is read at query time, so queries filter whichever adapter was
                // set last.
                servicesAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                servicesAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }


}
