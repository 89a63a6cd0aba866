package com.quameria.loko.user.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.quameria.loko.R;
import com.quameria.loko.models.Shop;
import com.quameria.loko.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Lists shops with phone, address and distance from the user, plus a button that opens a map app
 * at the shop.
 */
public class ServiceProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Shop> items;
    private Context ctx;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Shop obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public ServiceProviderAdapter(Context context, List<Shop> shops) {
        this.items = new ArrayList<>();
        // The adapter keeps the caller's list itself, not the empty list made above.
        items = shops;
        ctx = context;
    }

    public static  class OriginalViewHolder extends RecyclerView.ViewHolder {
        ImageView image,imageDirections;
        TextView txtShopName,txtShopPhone,txtShopAddress;
        View lyt_parent;

        OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.imageAvatar);
            imageDirections = v.findViewById(R.id.imageDirections);
            txtShopName = v.findViewById(R.id.txtShopName);
            txtShopPhone = v.findViewById(R.id.txtShopPhone);
            txtShopAddress =  v.findViewById(R.id.txtShopAddress);
            lyt_parent =  v.findViewById(R.id.lyt_parent);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_services_provider, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder view = (OriginalViewHolder) holder;
            Shop shop = items.get(position);

            view.txtShopName.setText(shop.getName());
            view.txtShopPhone.setText(shop.getPhone());

            // Coordinates are stored as strings. A null or non-numeric value throws here and fails
            // the bind.
            LatLng shopLatLng = new LatLng(Double.parseDouble(shop.getShopMapLatitude()),Double.parseDouble(shop.getShopMapLongitude()));
            double shopDistance = Utils.calcDistance(Utils.getUserLatLng(ctx),shopLatLng);
            // Rounds to one decimal: 3.46 becomes 34.6, then 35, then 3.5.
            double shopDistanceRounded = Math.round(shopDistance * 10.0) / 10.0;


            view.txtShopAddress.setText(shop.getAddress() + " - " + String.valueOf(shopDistanceRounded) + " Km");

            if (shop.getShopAvatarImage()!=null) {
                Glide.with(ctx)
                        .load(shop.getShopAvatarImage())
                        .placeholder(R.drawable.image_loader)
                        .error(R.drawable.image_not_found)
                        .centerCrop()
                        .into(view.image);
            }else {
                // Loads the fallback image so a recycled row does not keep the previous shop's
                // avatar.
                Glide.with(ctx).load(R.drawable.image_not_found).into(view.image);
            }

            view.lyt_parent.setOnClickListener(view1 -> {
                if (mOnItemClickListener != null) {
                    // Uses the position captured at bind time.
                    mOnItemClickListener.onItemClick(view1, items.get(position), position);
                }
            });

            view.imageDirections.setOnClickListener(v -> {
                // A geo URI with the 0,0 centre and a q= parameter asks the map app to search for
                // that coordinate.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + shop.getShopMapLatitude() + "," + shop.getShopMapLongitude());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setData(gmmIntentUri);
                Timber.d(gmmIntentUri.toString());
                // resolveActivity returns null when no installed app handles the intent; the tap
                // then does nothing.
                if (mapIntent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(mapIntent);
                }

            });

        }

    }

    @Override
    public int getItemCount() {
        return this.items.size(); //Size of list
    }

}
