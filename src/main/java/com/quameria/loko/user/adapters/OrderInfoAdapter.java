package com.quameria.loko.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.quameria.loko.R;
import com.quameria.loko.models.CartItem;
import com.quameria.loko.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Shows the line items of one shop order. An item flagged as offered also gets a free-offer card,
 * filled from Firestore at Orders/{current uid}/ShopOrders/{orderPath}/Items/{item
 * id}/offeredItems.
 */
public class OrderInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CartItem> items;
    /**
     * Shared by all rows. Each bind overwrites it before reading it, except when date parsing
     * throws; then the value left by the previous bind decides whether the card shows.
     */
    private boolean isOfferValid;
    private String orderPath;
    private boolean actionsEnabled;

    private Context ctx;
    private OnItemClickListener mOnItemClickListener;

    /**
     * obj is not used. This only redraws the row from the list entry at position, so that entry
     * must already hold the new values.
     */
    public void updateCartItem(CartItem obj, int position) {
        notifyItemChanged(position);
    }

    /**
     * Removes by position only; obj is not consulted.
     */
    public void removeItem(CartItem obj, int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the contents of the shared list in place. No change notification is sent here, so
     * the caller must trigger the redraw.
     */
    public void updateAllItems(List<CartItem> products) {
        items.clear();
        items.addAll(products);
        Timber.d("=====================");
        Timber.d(String.valueOf(items));

    }

    public interface OnItemClickListener {
        void onIncrementCart(View view, CartItem obj, int position);
        void onDecrementCart(View view, CartItem obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * order_path is the ShopOrders document id used in the offer lookup. The list is kept by
     * reference.
     */
    public OrderInfoAdapter(Context context,String order_path, List<CartItem> items,boolean actionsEnabled) {
        this.items = items;
        this.orderPath = order_path;
        this.ctx = context;
        this.actionsEnabled = actionsEnabled;
    }

    public static  class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtProductName,txtShopName,txtAmount,txtTaxIncl,txtItemQuantity;
        ImageButton imgBtnAdd,imgBtnSubtract;
        View lyt_parent;

        CardView cardViewOffers;
        ImageView imageOfferAvatar;
        TextView offerItem;
        TextView txtOfferItemQuantity;


        OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imageAvatar);
            txtProductName = v.findViewById(R.id.txtProductName);
            txtShopName = v.findViewById(R.id.txtShopName);
            txtAmount = v.findViewById(R.id.txtAmount);
            txtTaxIncl = v.findViewById(R.id.txtTaxIncl);
            txtItemQuantity = v.findViewById(R.id.txtItemQuantity);
            lyt_parent =  v.findViewById(R.id.lyt_parent);
            cardViewOffers = v.findViewById(R.id.cardViewOffers);
            imageOfferAvatar = v.findViewById(R.id.imageOfferAvatar);
            offerItem = v.findViewById(R.id.offerItem);
            txtOfferItemQuantity = v.findViewById(R.id.txtOfferItemQuantity);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            CartItem p = items.get(position);
            final Object bindToken = new Object();
            view.itemView.setTag(bindToken);

            view.txtProductName.setText(p.getName());
            view.txtAmount.setText(Utils.formatAmount(p.getPrice()));
            view.txtShopName.setText(p.getShop_name());
            view.txtItemQuantity.setText(p.getQuantity() + " item(s)");

            if (p.getImage() != null) {
                Glide.with(ctx).load(p.getImage()).into(view.image);
            } else {
                Glide.with(ctx).clear(view.image);
            }

            if (p.isProductOffered()){

                //offer valid
                Date currentDate = new Date();

                // Formatting and then parsing with a date-only pattern drops the time of day. For
                // example, 14:30 on a day becomes 00:00 of that day in the default time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date offerStart;
                Date offerEnd;
                try {

                    currentDate = formatter.parse(formatter.format(currentDate));
                    offerStart = formatter.parse(formatter.format(p.getOfferStartDate()));
                    offerEnd = formatter.parse(formatter.format(p.getOfferEndDate()));

                    // currentDate is truncated the same way, so the whole end date still falls
                    // inside the window.
                    isOfferValid = offerValid(currentDate, offerStart, offerEnd);

                    Timber.tag("offerValid").i(currentDate + " == " + offerStart + " == " + offerEnd);
                    Timber.tag("offerValid").i(String.valueOf(isOfferValid));

                } catch (ParseException e) {
                    // If a date cannot be parsed, the card is hidden.
                    view.cardViewOffers.setVisibility(View.GONE);
                    e.printStackTrace();
                }

                if (isOfferValid){

                    //item is Offered
                    view.cardViewOffers.setVisibility(View.VISIBLE);
                    // requireNonNull throws NullPointerException when no user is signed in.
                    CollectionReference myOrdersColRef = FirebaseFirestore.getInstance()
                            .collection("Orders")
                            .document(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid())
                            .collection("ShopOrders")
                            .document(orderPath)
                            .collection("Items")
                            .document(p.getId())
                            .collection("offeredItems");

                    Query myOffersQuery = myOrdersColRef;
                    Glide.with(ctx).clear(view.imageOfferAvatar);
                    view.offerItem.setText("");
                    view.txtOfferItemQuantity.setText("");
                    // Runs after the query completes and writes into the holder captured at bind
                    // time, unless that holder has been bound again since.
                    myOffersQuery.get().addOnSuccessListener(queryDocumentSnapshots -> {
                        if (view.itemView.getTag() != bindToken) {
                            return;
                        }
                        if (queryDocumentSnapshots.isEmpty()) {
                            view.cardViewOffers.setVisibility(View.GONE);
                        }
                        // Every document writes the same views, so the last document in the
                        // snapshot is what stays shown.
                        for (QueryDocumentSnapshot queryDocumentSnapshot : queryDocumentSnapshots) {



                            if (queryDocumentSnapshot.get("image") != null) {
                                String offerItemImage = queryDocumentSnapshot.get("image").toString();
                                Glide.with(ctx).load(offerItemImage).into(view.imageOfferAvatar);

                            }


                            String offerItem = queryDocumentSnapshot.get("name").toString();
                            // getLong returns null for a missing field, which fails on unboxing.
                            // toIntExact throws ArithmeticException outside the int range.
                            int originalOffer = Math.toIntExact(queryDocumentSnapshot.getLong("originalFreeOffer"));

                            int freeOffer = Math.toIntExact(queryDocumentSnapshot.getLong("freeOffer"));

                            view.offerItem.setText(offerItem);
                            view.txtOfferItemQuantity.setText(freeOffer + " item(s)");

                        }
                    }).addOnFailureListener(e -> Timber.e(e));
                } else {

                    // offer not valid
                    view.cardViewOffers.setVisibility(View.GONE);

                }


            }else {
                // product not offered
                view.cardViewOffers.setVisibility(View.GONE);
            }

            // Only the value 1 counts as taxable. A rate of 16 with description "VAT" shows "16%
            // VAT incl".
            if (p.getProductTaxable() == 1){
                view.txtTaxIncl.setVisibility(View.VISIBLE);
                view.txtTaxIncl.setText(p.getTaxRate() + "% " + p.getTaxDescription() + " incl");
            }else {
                view.txtTaxIncl.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Both bounds are inclusive: a date equal to the start or the end counts as inside.
     */
    private static boolean offerValid (Date givenDate, Date startDate, Date endDate) {
        if (
                (givenDate.equals(startDate) || givenDate.after(startDate))
                        &&
                        (givenDate.equals(endDate) || givenDate.before(endDate))
        ){
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size(); //Size of list
    }

}
