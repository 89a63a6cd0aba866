package com.quameria.loko.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quameria.loko.models.Services;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.user.repository.UserRepository;

import java.util.List;

public class ServicesViewModel extends ViewModel {
    private UserRepository repository = new UserRepository();
    public ServicesViewModel() {
    }
    /**
     * Queries run against whichever CommonRepository the caller passes in on each call.
     */
    public MutableLiveData<List<Services>> getServicesLiveData(CommonRepository commonRepository) {
        return commonRepository.getAvailableServices();
    }

    /**
     * shopId is passed through unchanged, so any filtering by shop happens in the repository.
     */
    public MutableLiveData<List<Services>> getAvailableServicesByShopId(CommonRepository commonRepository, String shopId) {
        return commonRepository.getAvailableServicesByShopId(shopId);
    }
}
