/*
 * RecyclerView adapter that shows each MainBean as an image and title, with Glide loading the
 * image. Tapping an item opens CalculateActivity with the item's position, title and the adapter's
 * type. The list is held by reference, so its size and contents are read each time the adapter is
 * asked.
 */
package com.fenrebex.area.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.area.R;
import com.fenrebex.area.bean.MainBean;
import com.fenrebex.area.calculate.CalculateActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private final List<MainBean> data;
    private final Context context;
    /**
     * Passed through unchanged as the "type" extra for every item.
     */
    private int type;

    public MainAdapter(Context context, List<MainBean> data , int type) {
        this.data = data;
        this.context = context;
        this.type = type;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_calculator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        loadItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used as the view type, so holders are never reused across positions.
        // onCreateViewHolder ignores it and always inflates the same layout.
        return position;
    }

    public void loadItem(ViewHolder holder, int position) {
        final MainBean mainBean = data.get(position);
        // Glide is tied to the item view, so the request follows that view's lifecycle.
        Glide.with(holder.itemView).load(mainBean.getSrc()).into(holder.imgIv);
        holder.titleTv.setText(mainBean.getTitle());
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CalculateActivity.class);
            // The position is captured at bind time. For example, the third item sends index 2. If
            // the list changes without a rebind, the index sent is stale.
            intent.putExtra("index", position);
            intent.putExtra("name", mainBean.getTitle());
            intent.putExtra("type", type);
            context.startActivity(intent);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgIv;
        private final TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIv = itemView.findViewById(R.id.iv_img);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

}
