/*
 * Pages through a list of image URLs and shows each one in a zoomable PhotoView. For each page,
 * onBindViewHolder wraps the URL with a token header and builds a Glide request for a Drawable. It
 * then picks a scaling transform that matches the PhotoView's scale type and starts the load into
 * a ViewTarget wrapping that PhotoView. Binding must happen on the main thread, and otherwise
 * throws. ImagePagerViewHolder carries a back-reference to this adapter, so the bind step takes
 * its Context from there.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.load.model.Headers;
import imagemodel.HeadersBuilder;
import imagemodel.UrlWithHeaders;
import imagerequest.ImageRequest;
import imagetarget.ViewTarget;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import imagetransform.ScaleStrategy;

import java.util.List;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public final class ImagePagerAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to String at bind time; its size is the page count.
     */
    public final List imageUrls;
    public final Context context;

    public ImagePagerAdapter(Context context, List list) {
        this.context = context;
        this.imageUrls = list;
    }

    @Override
    public final int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ImagePagerViewHolder viewHolder = (ImagePagerViewHolder) holder;
        String imageUrl = (String) this.imageUrls.get(index);

        // The image request carries the user's token as a header
        HeadersBuilder headersBuilder = new HeadersBuilder();
        IxrerexApp ixrerexApp = IxrerexApp.instance;
        // The token is read on each bind, so a changed token applies to pages bound after the
        // change.
        String token = ixrerexApp.appModule.getUserToken();
        headersBuilder.add("token", token);
        Headers headers = headersBuilder.build();

        // URL and headers travel together as the load model, so the header goes with this image's
        // request only.
        UrlWithHeaders urlWithHeaders = new UrlWithHeaders(imageUrl, headers);

        ImagePagerAdapter adapter = viewHolder.adapter;
        // This Context comes from the holder's adapter, which is this adapter because
        // onCreateViewHolder passes this to the holder.
        Context context = adapter.context;
        com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b.c(context).b(context);
        requestManager.getClass();

        com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2(
                requestManager.b,
                requestManager,
                Drawable.class,
                requestManager.c
        ).v(urlWithHeaders);

        requestBuilder.getClass();
        // If binding runs off the main thread, it fails here with IllegalArgumentException before
        // any view is touched.
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        boolean condition = myLooper == mainLooper;

        if (!condition)
            throw new IllegalArgumentException("You must call this method on the main thread");

        PhotoView photoView = viewHolder.photoView;
        // The PhotoView is cleared through ImageLoader before a new request is attached, because
        // recycled holders reuse the same view for a different URL.
        ImageLoader.clear(photoView);

        ImageRequest imageRequest;
        // Scale-type transforms are chosen only when checkSize is false for the builder's b
        // against 2048, flag p is set and the view has a scale type; otherwise the plain request
        // is used.
        boolean checkSize = ImageRequest.checkSize(requestBuilder.b, 2048);
        if (!checkSize && requestBuilder.p && photoView.getScaleType() != null) {
            // CENTER_CROP uses CenterCrop; CENTER_INSIDE and FIT_XY use CenterInside; FIT_CENTER,
            // FIT_START and FIT_END use FitCenter; any other scale type, such as MATRIX, keeps the
            // plain builder. Every transformed case except CENTER_CROP also sets
            // transformationRequired.
            switch (photoView.getScaleType()) {
                case CENTER_CROP:
                    // The transform goes on a clone, so requestBuilder itself stays without it and
                    // is still the object that starts the load below.
                    imageRequest = requestBuilder.clone()
                            .f(ScaleStrategy.CROP, new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    imageRequest = requestBuilder.clone()
                            .f(ScaleStrategy.INSIDE, new CenterInside());
                    imageRequest.transformationRequired = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    imageRequest = requestBuilder.clone()
                            .f(ScaleStrategy.FIT, new FitCenter());
                    imageRequest.transformationRequired = true;
                    break;
                case FIT_XY:
                    imageRequest = requestBuilder.clone()
                            .f(ScaleStrategy.INSIDE, new CenterInside());
                    imageRequest.transformationRequired = true;
                    break;
                default:
                    imageRequest = requestBuilder;
            }
        } else {
            imageRequest = requestBuilder;
        }

        requestBuilder.F.c.getClass();
        ViewTarget target;
        // The target kind follows E, read here as the transcode class: 0 when it is exactly
        // Bitmap, 1 when it is Drawable or a subclass; any other class throws.
        if (Bitmap.class.equals(requestBuilder.E)) {
            target = new ViewTarget(photoView, 0);
        } else if (Drawable.class.isAssignableFrom(requestBuilder.E)) {
            target = new ViewTarget(photoView, 1);
        } else {
            Class transcodeClass = requestBuilder.E;
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
        }

        // The load is started on requestBuilder with the target and the request chosen above,
        // which may be the clone carrying the transform.
        requestBuilder.u(target, imageRequest);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated against the parent but not attached, since RecyclerView attaches item views
        // itself.
        View inflatedView = inflater.inflate(R.layout.item_image_pager, parent, false);
        return new ImagePagerViewHolder(this, inflatedView);
    }
}
