package com.quameria.loko.utils;

/**
 * Firestore collection and field names. Values must match stored data exactly, and changing one
 * stops queries from finding existing documents.
 */
public interface DB {

    interface TABLES {
        String USERS = "Users";
        String LOKO_AUTHENTICATE = "LokoAuthenticate";
        String CART = "Cart";
        String ORDERS = "Orders";
        String SHOP = "Shops";
        String PAYMENT_TYPES = "PaymentType";
        String SERVICES = "Services";
        /**
         * Contains a space, as does "Global Setting" and "Stock Operations". The names must be
         * written with the space exactly.
         */
        String PRODUCTS_CATEGORY = "Products Category";
        String PRODUCTS_IMAGES = "CategoriesImages";
        String PRODUCTS = "Products";
        String FCM = "FCM";
        String INTRO = "Introduction";
        String GLOBAL_SETTING = "Global Setting";
        String SHOP_TYPES = "ShopTypes";
        String RECEIVE_ORDER_OPERATION = "ReceiveOrderOperations";
        String MANAGING_OPERATIONS = "ManagingOperations";
        String STOCK_OPERATIONS = "Stock Operations";
        String SHOP_EXPENSES = "Expenses";
        String USER_PRODUCTS = "UserProducts";
        String SALES = "Sales";
        String STOCK_MOVEMENT = "StockMovement";
        String DELETED_DATA = "DeletedData";
        String DELETED_PRODUCTS = "DeletedProducts";

    }

    interface SALES {
        String SHOP_SALE = "ShopSales";
        String SHOP_ORDERS = "ShopOrders";
        String SHOP_ORDERS_DETAILS = "ShopOrdersDetails";
        String ITEMS = "Items";
        String SALE_RETURNED = "sale_returned";
        String SALE_AMOUNT = "sale_amount";
        String SALE_DATE = "sale_date";
        String LAST_ORDER_ID = "last_order_id";
        String LAST_SALE_ID = "last_sale_id";
        String LAST_SALE_DATE = "last_sale_date";
        String LAST_ORDER_DATE = "last_order_date";
        String SALE_RETURN_DATE = "sale_return_date";
        String TOTAL_SALES_COUNT = "total_sales_count";
        String TOTAL_SALES_REVENUE = "total_sales_revenue";
        String TOTAL_COGS_SALES_REVENUE = "total_cogs_sales_revenue";
        String TOTAL_ORDERS_REVENUE = "total_orders_revenue";
        String TOTAL_ORDERS_COUNT = "total_orders_count";

    }


    interface SHOP {
        String DATE_INVITED = "date_invited";
        String INVITED_FIREBASE_UID = "inv_firebase_uid";
        String SERVICES_OFFERED = "servicesOffered";
        String ACTIVE = "active";
        String STATUS_APPROVAL = "status_approval";
        String UPDATED_AT = "updated_at";
        String INCOME_STATEMENT = "IncomeStatement";
        String USER_INVITATION = "UserInvitation";
    }

    interface PRODUCT {
        String ID = "id";
        String CATEGORY_ID = "category_id";
        /**
         * The stored field is "name", not "category_name", even though the constant is called
         * CATEGORY_NAME.
         */
        String CATEGORY_NAME = "name";
        String LAST_SALE_DATE = "last_sale_date";
        String LAST_ORDER_DATE = "last_order_date";
        String TOTAL_COGS_ORDER_REVENUE = "total_cogs_order_revenue";
        String TOTAL_COGS_SALES_REVENUE = "total_cogs_sales_revenue";
        String TOTAL_SALES_COUNT = "total_sales_count";
        String TOTAL_ORDER_REVENUE = "total_order_revenue";
        String TOTAL_SALES_REVENUE = "total_sales_revenue";
        String TOTAL_ITEM_SALES_COUNT = "total_item_sales_count";
        String TOTAL_ITEM_ORDER_COUNT = "total_item_order_count";
        String UPDATED_AT = "updated_at";
        String ACTIVE = "active";
        String CURRENT_STOCK = "currentStock";
    }


    interface STOCK_MOVEMENT {
        String PRODUCT_ID = "productId";
        String ID = "id";
        String SHOP_ID = "shopId";
        String MOVEMENT_TYPE = "movementType";
        /**
         * Stored under the field "date".
         */
        String MOVEMENT_DATE = "date";
    }

    /**
     * Each value equals its constant name. These strings are what gets stored in the movementType
     * field.
     */
    interface STOCK_MOVEMENT_TYPE {
        String OPENING_STOCK = "OPENING_STOCK";
        String RECEIPT = "RECEIPT";
        String RETURN_INWARD = "RETURN_INWARD";
        String ONLINE_SALE = "ONLINE_SALE";
        String POS_SALE = "POS_SALE";
        String RETURN_OUTWARD = "RETURN_OUTWARD";

    }

    interface ORDER {
        /**
         * Same value as SALES.SHOP_ORDERS_DETAILS, and ITEMS repeats SALES.ITEMS. Changing one
         * copy without the other splits reads and writes across two names.
         */
        String SHOP_ORDERS_DETAILS = "ShopOrdersDetails";
        String REF_NO = "refNo";
        String CUSTOMER_ID = "customerId";
        String SHOP_ID = "shopId";
        String ITEMS = "Items";
        String ORDER_STATUS = "orderStatus";
        String ORDER_DATE = "orderDate";
        String PAYMENT_MODE = "paymentMode";
        String UPDATED_AT = "updated_at";
        String ORDER_PAID = "orderPaid";

        String TIMELINE = "Timeline";
        /**
         * Timeline entries keep their date in the field "time".
         */
        String TIMELINE_DATE = "time";
        String TIMELINE_MESSAGE = "message";
    }

    interface ORDER_STATUS {
        String ALL = "All";
        String NEW = "New";
        /**
         * The stored value is "Waiting Delivery", which differs from the constant name.
         * Comparisons use the value.
         */
        String AWAITING_DELIVERY = "Waiting Delivery";
        String DELIVERY_IN_PROGRESS = "Delivery In Progress";
        String COMPLETED = "Completed";
        String CANCELLED = "Cancelled";
    }



}
