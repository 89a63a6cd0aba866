package com.quameria.loko.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.user.repository.UserRepository;

import java.util.List;

public class ProductsViewModel extends ViewModel {
    private UserRepository repository = new UserRepository();

    /**
     * Filters by category id, as the next method does.
     */
    public MutableLiveData<List<ShopProduct>> getNearbyShopProducts(Context context, GeoPoint geoPoint, String category_id) {
        return repository.getNearbyShopProducts(context, geoPoint, category_id);
    }

    public  MutableLiveData<List<ShopProduct>> getNearShopProducts(Context context, GeoPoint geoPoint, String category_id) {
        return repository.getNearShopProducts(context, geoPoint, category_id);
    }

    /**
     * Nothing is cached here; each call returns whatever LiveData the repository gives.
     */
    public MutableLiveData<List<ShopProduct>> getShopProductsByID(String shopId) {
        return repository.getShopProductsByShopID(shopId);
    }
}
