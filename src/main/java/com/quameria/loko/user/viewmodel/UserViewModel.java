package com.quameria.loko.user.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.models.DistributorCart;
import com.quameria.loko.models.DistributorOrderHistory;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.Images;
import com.quameria.loko.models.PaymentType;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopType;
import com.quameria.loko.models.Timeline;
import com.quameria.loko.models.UserShippingData;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.user.repository.UserRepository;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class UserViewModel extends ViewModel {
    private UserRepository repository;

    /**
     * A public no-argument constructor is what lets the default ViewModelProvider factory create
     * this class. The repository is created once per ViewModel instance.
     */
    public UserViewModel() {
        repository = new UserRepository();
    }

    public MutableLiveData<UserShippingData> getMyAccountDetails() {
        return repository.getMyAccount();
    }

    /**
     * The activity is only passed through to the repository and is never stored in this ViewModel.
     */
    public MutableLiveData<List<CartItem>> getCartItems(Activity activity) {
        return repository.getCartItems(activity);
    }

    public MutableLiveData<List<DistributorCart>> getDistributorCartItems(Activity activity) {
        return repository.getDistributorCartItems(activity);
    }

    public MutableLiveData<List<DistributorOrderHistory>> getReceiveOrderItems(Activity activity) {
        return repository.getReceiveOrderItems(activity);
    }

    public MutableLiveData<List<CartItem>> getCartItemsOrder(String orderPath, String shopId){
        return  repository.getCartItemsOrder(orderPath,shopId);
    }

    public MutableLiveData<List<CartItem>> getOnlineOrderPaymentDetails(String shopId,String orderPath){
        return  repository.getOnlineOrderPaymentDetails(shopId,orderPath);
    }

    /**
     * Takes the same arguments as updateShopOrderDetailsWithBal. Only the repository method called
     * differs, and the returned Task reports whether the write completed.
     */
    public Task<Void> updateShopOrderDetails(Context context, List<HashMap<String, Object>> orderClearList, HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {
        return repository.updateShopOrderDetails(context, orderClearList, orderClear, orderNumber, ordersDetailsId);
    }

    public Task<Void> updateShopOrderDetailsWithBal(Context context, List<HashMap<String, Object>> orderClearList, HashMap<String, Object> orderClear, String orderNumber, String ordersDetailsId) {
        return repository.updateShopOrderDetailsWithBal(context, orderClearList, orderClear, orderNumber, ordersDetailsId);
    }

    public MutableLiveData<List<CartItem>> getOrderTransferItems(String userId, String orderNumber){
        return  repository.getOrderTransferItems(userId,orderNumber);
    }

    public MutableLiveData<List<CartItem>> getCartItemsOrderPnlReports(Context context, Date dateStart, Date dateEnd){
        return  repository.getCartItemsOrderPnlReports(context, dateStart, dateEnd);
    }

    public MutableLiveData<List<Timeline>> getOrderTimeline(String orderPath, String shopId) {
        return repository.getOrderTimeline(orderPath, shopId);
    }

    public MutableLiveData<List<CartItem>> getPreviouslyPurchasedItems(String CustomerId) {
        return repository.getPreviouslyPurchasedItems(CustomerId);
    }

    /**
     * Uses the CommonRepository the caller passes in, not the repository field, so the caller
     * decides which instance answers.
     */
    public MutableLiveData<List<Services>> getServicesLiveData(CommonRepository commonRepository) {
        return commonRepository.getAvailableServices();
    }

    public MutableLiveData<List<ProductsCategory>> getProductsCategories(CommonRepository commonRepository) {
        return commonRepository.getProductsCategories();
    }

    /**
     * This takes a location and calls getAllNearbyShopProducts. It is a different repository
     * method from the one getShopProducts calls, so the two are not interchangeable.
     */
    public MutableLiveData<List<ShopProduct>> getAllNearbyShopProducts(Context context, GeoPoint geoPoint) {
        return repository.getAllNearbyShopProducts(context, geoPoint);
    }

    public MutableLiveData<List<ShopProduct>> getShopProducts(Context context) {
        return repository.getShopProductsByLoggedInShop(context);
    }
    public MutableLiveData<List<ShopProduct>> getShopProductsByProductId(Context context, String productId) {
        return repository.getShopProductsByProductId(context,productId);
    }

    public MutableLiveData<List<ShopType>> getShopTypes() {
        return repository.getShopTypes();
    }
    public MutableLiveData<List<PaymentType>> getPaymentTypes() {
        return repository.getPaymentTypes();
    }
    public MutableLiveData<List<ProductsCategory>> getProductCategories() {
        return repository.getProductCategories();
    }

    public MutableLiveData<List<ProductsCategory>> getLocalityProductCategories(List<String> categoriesIds) {
        return repository.getLocalityProductCategories(categoriesIds);
    }

    public MutableLiveData<List<Images>> getScrollImages() {
        return repository.getScrollImages();
    }

    public MutableLiveData<List<Shop>> getAvailableShopForService(Context context, String service, GeoPoint userLocation) {
        return repository.getAvailableShopForService(context, service, userLocation);
    }

    /**
     * The outcome comes back as a Boolean LiveData. Callers must observe it rather than assume the
     * order was stored when this returns.
     */
    public MutableLiveData<Boolean> submitOrder(List<CartItem> cartItemList, UserShippingData userShippingData, boolean deliveryOption) {
        return repository.submitOrder(cartItemList, userShippingData, deliveryOption);
    }

    public MutableLiveData<List<FullOrder>> getUserOrders() {
        return repository.getUserOrders();
    }

    public MutableLiveData<List<Shop>> getNearbyShops(GeoPoint userLocation, Context context) {
        return repository.getNearbyShops(userLocation, context);
    }

    /**
     * Fire-and-forget, because nothing is returned. This and the other void methods give the
     * caller no completion or failure signal.
     */
    public void updateCartItem(CartItem cartItem) {
        repository.updateCartItem(cartItem);
    }

    public void updateDistributorCartItem(DistributorCart cartItem) {
        repository.updateDistributorCartItem(cartItem);
    }

    public void updateReceiveOrderItem(DistributorOrderHistory orderItem, String updatedProdStock) {
        repository.updateReceiveOrderItem(orderItem, updatedProdStock);
    }

    /**
     * Same target as updateReceiveOrderItem, but it passes a whole ShopProduct instead of a stock
     * value as a String.
     */
    public void updateReceiveOrderItemProduct(DistributorOrderHistory orderItem, ShopProduct product) {
        repository.updateReceiveOrderItemProduct(orderItem, product);
    }

    public void removeCartItem(CartItem cartItem) {
        repository.removeCartItem(cartItem);
    }

    public void removeDistributorCartItem(DistributorCart cartItem) {
        repository.removeDistributorCartItem(cartItem);
    }
    public void cancelledRatingDialog(CartItem item) {
        repository.cancelledRatingDialog(item);
    }
    public void submitItemRating(CartItem item, String comment, float rating) {
        repository.submitItemRating(item, comment, rating);
    }


}
