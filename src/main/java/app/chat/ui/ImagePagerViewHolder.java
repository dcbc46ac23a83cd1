/*
 * Holds the PhotoView of one image page plus the adapter that created it; ImagePagerAdapter reads
 * that adapter's Context from here when binding.
 */
package app.chat.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import jp.veltador.dallaren.R;

public final class ImagePagerViewHolder extends RecyclerView.ViewHolder {
    public final ImagePagerAdapter adapter;
    public final PhotoView photoView;

    public ImagePagerViewHolder(ImagePagerAdapter imagePagerAdapter, View itemView) {
        super(itemView);
        this.adapter = imagePagerAdapter;
        this.photoView = itemView.findViewById(R.id.imageView);
    }
}
