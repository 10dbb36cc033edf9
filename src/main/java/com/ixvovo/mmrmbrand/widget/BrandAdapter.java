/*
 * Shows a list of image URLs as RecyclerView rows, each drawn in grayscale and reporting clicks by
 * position to one listener. onCreateViewHolder inflates the row and attaches a zero-saturation
 * color filter. onBindViewHolder loads the URL for the position through ImageHelper and wires the
 * click. setItemClickListener should be called before rows are tapped, since the click lambda
 * reads the field at click time.
 */
package com.ixvovo.mmrmbrand.widget;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mImageList;
    private OnItemClickListener mOnItemClickListener;

    public BrandAdapter(Context context, List<String> imageList) {
        mContext = context;
        mImageList = imageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brandItem, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);

        // The filter is set once when the holder is created, so recycled holders keep the
        // grayscale look without redoing it on each bind.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0); //飽和度归0就是黑白照片
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        viewHolder.setImageViewColorFilter(filter);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Positions at or past the list size wrap around, e.g. with 4 images position 6 maps to 2;
        // the size check keeps the modulo from dividing by zero on an empty list.
        int realPosition = position;
        if (position >= mImageList.size() && mImageList.size() > 0) {
            realPosition = position % mImageList.size();
        }
        ImageHelper.loadImage(mContext, holder.imageView, mImageList.get(realPosition));
        // The listener receives the raw adapter position, not the wrapped realPosition.
        holder.imageView.setOnClickListener(view -> {
            mOnItemClickListener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        int realPosition = mImageList.size();
        return realPosition;
    }

    /**
     * Returns the number of distinct images, independent of how getItemCount is computed.
     */
    public int getRealCount(){
        return mImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.brandImage);
        }

        public void setImageViewColorFilter(ColorFilter colorFilter){
            imageView.setColorFilter(colorFilter);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
