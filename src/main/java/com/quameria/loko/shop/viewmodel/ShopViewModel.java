package com.quameria.loko.shop.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.GeoPoint;
import com.quameria.loko.models.FullOrder;
import com.quameria.loko.models.IncomeStatementModel;
import com.quameria.loko.models.ProductsCategory;
import com.quameria.loko.models.ReceiveOrderOperations;
import com.quameria.loko.models.Services;
import com.quameria.loko.models.Shop;
import com.quameria.loko.models.ShopProduct;
import com.quameria.loko.models.ShopSale;
import com.quameria.loko.models.StockMovement;
import com.quameria.loko.models.StockOperations;
import com.quameria.loko.models.UserInvitation;
import com.quameria.loko.repository.CommonRepository;
import com.quameria.loko.shop.repository.ShopRepository;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Forwards shop operations unchanged to one ShopRepository created per ViewModel instance. Lookup
 * lists use the CommonRepository the caller passes in, not one held here.
 */
public class ShopViewModel extends ViewModel {

    private ShopRepository shopRepository;

    public ShopViewModel() {
        shopRepository = new ShopRepository();
    }

    public MutableLiveData<Shop> getMyShopAccount(Context context) {
        return shopRepository.getMyShopAccount(context);
    }

    public MutableLiveData<List<IncomeStatementModel>> getMyIncomeStatementDetailsByDate(Context context, Date startDate, Date endDate) {
        return shopRepository.getMyIncomeStatementDetailsByDate(context, startDate, endDate);
    }

    public MutableLiveData<Integer> getShopSaleLastId(Context context) {
        return shopRepository.getShopSaleLastId(context);
    }

    /**
     * Delegates to addShopService. The ViewModel and repository names differ, so search for both.
     */
    public Task<Void> addService(Services services) {
        return shopRepository.addShopService(services);
    }

    /**
     * shopSaleId is passed through untouched. Callers supply it, for example from the value
     * emitted by getShopSaleLastId.
     */
    public Task<Void> createShopSale(Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> posSale, List<ShopProduct> shopPOSProductList, int shopSaleId) {
        return shopRepository.createShopSale(context, posSaleList, posSale, shopPOSProductList, shopSaleId);
    }

    public Task<Void> updateShopSale(Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> posSale, String shopSalesId, String salesDetailsId) {
        return shopRepository.updateShopSale(context, posSaleList, posSale, shopSalesId, salesDetailsId);
    }

    /**
     * Same arguments as updateShopSale, but routed to the repository's balance variant.
     */
    public Task<Void> updateShopSaleWithBal(Context context, List<HashMap<String, Object>> posSaleList, HashMap<String, Object> pos_sale, String shopSalesId, String salesDetailsId) {
        return shopRepository.updateShopSaleWithBal(context, posSaleList, pos_sale, shopSalesId, salesDetailsId);
    }

    /**
     * Delegates to removeShopService.
     */
    public Task<Void> removeService(Services services) {
        return shopRepository.removeShopService(services);
    }

    /**
     * This overload writes to the caller's DocumentReference and returns Task<Void>. The
     * one-argument overload below returns the new DocumentReference instead.
     */
    public Task<Void> addProduct(ShopProduct shopProduct, DocumentReference docRef) {
        return shopRepository.addShopProduct(shopProduct, docRef);
    }

    public Task<Void> addShopProductDiscount(ShopProduct shopProduct) {
        return shopRepository.addShopProductDiscount(shopProduct);
    }

    public Task<Void> addShopProductOffer(ShopProduct offeredItemShopProduct, ShopProduct shopProduct) {
        return shopRepository.addShopProductOffer(offeredItemShopProduct, shopProduct);
    }

    public Task<Void> editProduct(ShopProduct shopProduct) {
        return shopRepository.editShopProduct(shopProduct);
    }

    public Task<DocumentReference> addProduct(ShopProduct shopProduct) {
        return shopRepository.addShopProduct(shopProduct);
    }

    /**
     * Returns nothing, so callers cannot tell when or whether the location was stored.
     */
    public void addShopProductLocation(String shopProductId, GeoPoint shopGeoPoint) {
        shopRepository.addShopProductLocation(shopProductId, shopGeoPoint);
    }

    /**
     * Reads from the caller's CommonRepository and never touches shopRepository. Passing null
     * throws here.
     */
    public MutableLiveData<List<Services>> getServicesLiveData(CommonRepository commonRepository) {
        return commonRepository.getAvailableServices();
    }

    public MutableLiveData<List<ProductsCategory>> getProductsCategories(CommonRepository commonRepository) {
        return commonRepository.getProductsCategories();
    }

    public MutableLiveData<List<StockOperations>> getStockOperations(CommonRepository commonRepository) {
        return commonRepository.getStockOperations();
    }

    public MutableLiveData<List<ReceiveOrderOperations>> getReceiveStockOperations(CommonRepository commonRepository) {
        return commonRepository.getReceiveStockOperations();
    }

    /**
     * Same element type as getStockOperations but a separate repository query.
     */
    public MutableLiveData<List<StockOperations>> getFewStockOperations(CommonRepository commonRepository) {
        return commonRepository.getFewStockOperations();
    }

    public MutableLiveData<List<FullOrder>> getShopNewOrders() {
        return shopRepository.getShopNewOrders();
    }

    public MutableLiveData<List<StockMovement>> getShopStockMovement(Context context) {
        return shopRepository.getShopStockMovement(context);
    }

    public MutableLiveData<List<StockMovement>> getStockMovementByProductId(Context context, String productId) {
        return shopRepository.getStockMovementByProductId(context, productId);
    }

    public MutableLiveData<List<UserInvitation>> getAllInvitedUsers() {
        return shopRepository.getAllInvitedUsers();
    }

    public MutableLiveData<List<ShopSale>> getShopSales(Context context, Date startDate, Date endDate) {
        return shopRepository.getShopSales(context, startDate, endDate);
    }

    public MutableLiveData<List<ShopSale>> getShopSalesItems(Context context, String invoiceNumber) {
        return shopRepository.getShopSalesItems(context, invoiceNumber);
    }

    public MutableLiveData<List<ShopSale>> getShopSalesPayments(Context context, Date startDate, Date endDate) {
        return shopRepository.getShopSalesPayments(context, startDate, endDate);
    }

    public MutableLiveData<List<ShopSale>> getShopSalesPaymentsByPaymentMode(Context context, String paymentMode) {
        return shopRepository.getShopSalesPaymentsByPaymentMode(context, paymentMode);
    }

    public MutableLiveData<List<ShopSale>> getShopSalesDebts(Context context, String saleId) {
        return shopRepository.getShopSalesDebts(context, saleId);
    }

    public MutableLiveData<List<ShopSale>> getShopSalesDebtsByPaymentMode(Context context, String saleId, String paymentMode) {
        return shopRepository.getShopSalesDebtsByPaymentMode(context, saleId, paymentMode);
    }

    public MutableLiveData<List<StockMovement>> filterStockMovementByDate(Context context, Date startDate, Date endDate) {
        return shopRepository.filterStockMovementByDate(context, startDate, endDate);
    }

    public MutableLiveData<List<StockMovement>> filterStockMovementByMovementType(Context context, String movementType) {
        return shopRepository.filterStockMovementByMovementType(context, movementType);
    }

    /**
     * Delegates to getShopCompletedOrders. "Processed" here and "completed" there name the same
     * call.
     */
    public MutableLiveData<List<FullOrder>> getShopProcessedOrders() {
        return shopRepository.getShopCompletedOrders();
    }

    public MutableLiveData<List<FullOrder>> getShopOrderTypes(Context context, String orderStatus) {
        return shopRepository.getShopOrderTypes(context, orderStatus);
    }

    public Task<Void> updateOrderStatus(String orderPath, String shopId, String orderStatus) {
        return shopRepository.updateOrderStatus(orderPath, shopId, orderStatus);
    }

    public Task<Void> markOrderAsPaid(Context context, FullOrder fullOrder, String paymentMode) {
        return shopRepository.markOrderAsPaid(context, fullOrder, paymentMode);
    }

    /**
     * The transaction id is forwarded along with the payment mode. markOrderAsPaid takes no
     * transaction id.
     */
    public Task<Void> markOrderAsMpesaPaid(Context context, FullOrder fullOrder, String paymentMode, String transID) {
        return shopRepository.markOrderAsMpesaPaid(context, fullOrder, paymentMode, transID);
    }

    public Task<Void> disableProduct(ShopProduct shopProduct, boolean status) {
        return shopRepository.disableProduct(shopProduct, status);
    }

    /**
     * The quantity is forwarded unchanged. Whether it replaces or adds to stock is up to the
     * repository.
     */
    public Task<Void> editOrAddStock(ShopProduct shopProduct, int updatedStockQuantities) {
        return shopRepository.editOrAddStock(shopProduct, updatedStockQuantities);
    }

    public Task<Void> changeStatusApproval(UserInvitation userInvitation, int status) {
        return shopRepository.changeStatusApproval(userInvitation, status);
    }

    public Task<Void> deleteProduct(ShopProduct shopProduct) {
        return shopRepository.deleteProduct(shopProduct);
    }

    /**
     * Delegates to returnShopPOSSale with only the invoice number.
     */
    public Task<Void> returnShopSale(String invoiceNumber) {
        return shopRepository.returnShopPOSSale(invoiceNumber);
    }
}
